/*
 * Two click events of the me tab's rows, passed with no arguments.
 */
package unnamed;

/**
 * What the me tab's rows hand to their host (HomeActivity).
 */
public interface ActionHandler {
    void onSettingClick();

    void onWithdrawClick();
}
