/*
 * Implemented by the page's host; an action reaches it only as its name.
 */
package unnamed;

/**
 * Page actions that leave the page: opening an app screen, or closing.
 */
public interface JsActionListener {

    void onJsAction(String actionName);

    void close();
}
