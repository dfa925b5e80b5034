package app.webview.bridge;

import android.webkit.WebView;

import app.base.logging.core.scoped.vlog.VLog;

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
            if (i > 0) argsStr += ",";
            argsStr += arg.toJs();
            i++;
        }
        String jsMthodStr = "javascript:( " + method + " )" + "(" + argsStr + ");";
        VLog.scoped("embed").debug("jsEnv urls");
        VLog.scoped("embed").debug(jsMthodStr);
        webView.loadUrl(jsMthodStr);
    }
}
