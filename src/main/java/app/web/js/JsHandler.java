package app.web.js;

/** Takes the calls and events that a page's script sends through JsBridge. */
public interface JsHandler {
    void onCall(String method, JsMessage message);

    void onEvent(String method, JsMessage message);
}
