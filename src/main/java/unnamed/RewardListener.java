/*
 * Told the new gold amount, as a string, when it changes.
 */
package unnamed;

public interface RewardListener {
    void onGoldUpdate(String gold);
}
