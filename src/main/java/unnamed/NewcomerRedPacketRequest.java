/*
 * Posts the current user's common parameters to newcomer/redPacketShown and reads the data as
 * Object.
 */
package unnamed;

/** Whether the newcomer red-packet dialog has been shown to the user. */
public class NewcomerRedPacketRequest extends Requests {
    public void requestIsShownDialog(Callback<Object> callback) {
        post("newcomer/redPacketShown", ApiParams.getCurrentUserParams(), Object.class, callback);
    }
}
