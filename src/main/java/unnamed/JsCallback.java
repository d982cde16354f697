/*
 * Every method defaults to doing nothing, so a screen overrides only the page requests it handles.
 */
package unnamed;

/**
 * What a page asks of its screen through JsBridge, besides the loading reports.
 */
public interface JsCallback extends WebLoadingListener {

    default void handleJsAction(String actionName) {
    }

    default void onJsCallback(String pageName) {
    }

    default void onSignInResult(String result) {
    }
}
