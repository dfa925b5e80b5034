package app.web.js;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The bridge between a page's script and the app: the script calls jsBridge.postMessage with
 * {"type": "call" or "event", "method", "params", "callbackId"}; answers go back through
 * jsBridge.onMessage in the page.
 */
public class JsBridge {
    public static final String NAME = "jsBridge";
    public WebView webView;
    public JsHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());

    public JsBridge(WebView webView) {
        this.webView = webView;
        webView.addJavascriptInterface(this, NAME);
    }

    @JavascriptInterface
    public void postMessage(String json) {
        try {
            JSONObject o = new JSONObject(json);
            JsMessage message = new JsMessage();
            message.method = o.optString("method");
            message.data = o.optJSONObject("params");
            message.callbackId = o.optString("callbackId", null);
            boolean event = "event".equals(o.optString("type"));
            main.post(() -> {
                if (handler == null) {
                    return;
                }
                if (event) {
                    handler.onEvent(message.method, message);
                } else {
                    handler.onCall(message.method, message);
                }
            });
        } catch (Throwable ignored) {
        }
    }

    /** Hands an answer (JSON text) to the page. */
    public void callJs(String json) {
        if (webView == null || json == null) {
            return;
        }
        webView.evaluateJavascript(NAME + ".onMessage(" + JSONObject.quote(json) + ")", null);
    }

    public void destroy() {
        if (webView != null) {
            webView.removeJavascriptInterface(NAME);
        }
        handler = null;
        webView = null;
    }
}
