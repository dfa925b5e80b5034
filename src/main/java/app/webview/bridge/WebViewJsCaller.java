/*
 * Runs a JavaScript function in a WebView by loading a "javascript:" URL that calls method with
 * the comma-joined toJs output of each JsArg, logging that URL first.
 */
package app.webview.bridge;

import android.webkit.WebView;

import app.logs.xlog.Logger2;

import app.webview.bridge.arg.JsArg;

public class WebViewJsCaller {

    public WebView webView;

    public WebViewJsCaller(WebView webView) {
        this.webView = webView;
    }

    public void callJs(String method, JsArg... args) {
        String argsStr = "";
        int i = 0;
        for (JsArg arg : args) {
            // Example: method "f" with StringJsArgs a and b gives javascript:( f )('a','b'); and
            // with no arguments the call is ().
            if (i > 0) argsStr += ",";
            argsStr += arg.toJs();
            i++;
        }
        String jsMthodStr = "javascript:( " + method + " )" + "(" + argsStr + ");";
        Logger2.getLogger("embed").debug("jsEnv urls");
        Logger2.getLogger("embed").debug(jsMthodStr);
        webView.loadUrl(jsMthodStr);
    }
}
