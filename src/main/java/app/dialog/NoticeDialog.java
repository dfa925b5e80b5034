/*
 * Shows a themed dialog that hosts a WebView on a given page, with its layout, views and theme
 * found by resource name in the app's own package. Setup runs once in onCreate, which attaches
 * WebView settings, a download listener, an error-tracking client and a JavaScript bridge before
 * the page loads. NoticeDownloadListener keeps one localized confirm prompt open at a time, and
 * its buttons hand off to ConfirmDownloadListener and AppWebCancelListener. The bridge forwards
 * page events to an optional callback and then closes the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

public class NoticeDialog extends Dialog {


    /**
     * Optional receiver of bridge events; it is assigned from outside, and the bridge skips it
     * while it is null.
     */
    public NoticeCallback callback;
    public final String url;
    public final Activity activity;
    public WebView noticeWebView;
    public String packageName;
    /**
     * Spinner shown until the first page finishes or fails; it is nulled once hidden so later page
     * events leave it alone.
     */
    public View loadingView = null;
    /**
     * Guards onCreate so the inflation and WebView setup run at most once for this instance.
     */
    public boolean loaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if(!loaded) {
            loaded = true;

            packageName = this.activity.getPackageName();

            LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout, ids, colour and theme are all resolved by name in the app's package, so
            // resources with these exact names must exist.
            int resource = this.activity.getResources().getIdentifier("notice_dialog", "layout", packageName);
            ViewGroup mContentView = (ViewGroup) inflater.inflate(resource, null);
            setContentView(mContentView);

            int i = this.activity.getResources().getIdentifier("translucent", "color", packageName);
            getWindow().setBackgroundDrawableResource(i);

            String url = this.url;

            int web_id = this.activity.getResources().getIdentifier("notice_webview", "id", packageName);
            noticeWebView = (WebView) findViewById(web_id);

            //noinspection ConstantConditions
            WebSettings webSettings = noticeWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webSettings.setSafeBrowsingEnabled(false);
            }
            // The listener, client and bridge are attached before loadUrl so the first page
            // already has them, and JavaScript was enabled above for the same reason.
            noticeWebView.setDownloadListener(new NoticeDownloadListener());
            noticeWebView.setWebViewClient(new NoticeWebViewClient());
            noticeWebView.addJavascriptInterface(new NoticeJsBridge(), "notice_js_object");
            noticeWebView.loadUrl(url);

            int loading_id = this.activity.getResources().getIdentifier("notice_loading", "id", packageName);
            loadingView = findViewById(loading_id);

            int close_id = this.activity.getResources().getIdentifier("notice_close", "id", packageName);
            //noinspection ConstantConditions
            ((ImageButton) findViewById(close_id)).setOnClickListener(new DialogDismissListener(this));

            TextView tv = (TextView) findViewById(this.activity.getResources().getIdentifier("loading_text_id", "id", packageName));
            // The text view is optional, and only non-Chinese locales replace the layout's text
            // with "loading...".
            if (tv != null) {
                String language = this.activity.getResources().getConfiguration().locale.getLanguage();
                if (!language.equalsIgnoreCase("zh")) {
                    tv.setText("loading...");
                }
            }

            Window dialogWindow = getWindow();
            WindowManager windowManager = this.activity.getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            Display d = windowManager.getDefaultDisplay();

            DisplayMetrics metric = new DisplayMetrics();
            d.getMetrics(metric);
            // Width is 80% and height about 105% of the screen width, both truncated; because the
            // factors sit just under 0.8 and 1.05, a 1080-pixel-wide screen gives 864 by 1133.
            lp.width = (int) (((double) metric.widthPixels) * 0.800000011920929);
            lp.height = (int) (((double) metric.widthPixels) * 1.0499999523162842);
            dialogWindow.setAttributes(lp);
        }
    }

    public interface NoticeCallback {
        void onEvent(String event, String data);
    }

    public NoticeDialog(Activity activity, String url) {
        // The dialog theme is resolved by name here, while the URL and activity are only stored
        // and all view work is left to onCreate.
        super(activity, activity.getResources().getIdentifier("CustomThemeDialog", "style", activity.getPackageName()));
        this.url = url;
        this.activity = activity;
    }


    /**
     * Web download hook that records the requested URL and keeps at most one confirm prompt, held
     * in confirmDialog until a button or a cancel clears it.
     */
    public class NoticeDownloadListener implements DownloadListener {

        // the dialog this listener belongs to, used by the button listeners
        public final NoticeDialog dialog = NoticeDialog.this;
        public String downloadUrl;
        public Dialog confirmDialog;

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The URL is stored before the null check, so a request that arrives while a prompt is
            // open replaces the URL the confirm button will download.
            this.downloadUrl = url;
            if (this.confirmDialog == null) {

                String title, message, confirm, cancle;
                String language = activity.getResources().getConfiguration().locale.getLanguage();

                if (language.equalsIgnoreCase("zh")) {
                    title = "提示";
                    message = "确认下载吗？";
                    confirm = "确定";
                    cancle = "取消";
                } else {
                    title = "Tips";
                    message = "Confirm the download?";
                    confirm = "confirm";
                    cancle = "cancle";
                }

                android.app.AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(confirm, new ConfirmDownloadListener(this))
                        .setNegativeButton(cancle, new AppWebCancelListener(this))
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface d) {
                                confirmDialog = null;
                            }
                        });
                this.confirmDialog = builder.show();
                this.confirmDialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    /**
     * Keeps navigation inside this WebView and hides the spinner when loading ends, with
     * errorState 0 for a clean load and 1 after a failure.
     */
    public class NoticeWebViewClient extends WebViewClient {

        public int errorState = 0;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each link resets the error flag and loads in this same view unless the URL is empty,
            // and returning true leaves the navigation to this method.
            this.errorState = 0;
            if (url.length() > 0) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Marks the failure and hides the spinner at once, so the later onPageFinished finds
            // nothing to hide.
            this.errorState = 1;
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
                loadingView = null;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (this.errorState == 0) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                    loadingView = null;
                }
            }
        }

    }

    public final class NoticeJsBridge {

        /**
         * Reports the reward source to the callback, if there is one, and then cancels the dialog;
         * jumpTo follows the same order with its target.
         */
        @JavascriptInterface
        public void giveReward(String from) {
            if (callback != null) {
                callback.onEvent("giveReward", from);
            }
            cancel();
        }

        @JavascriptInterface
        public void jumpTo(String to) {
            if (callback != null) {
                callback.onEvent("jumpTo", to);
            }
            cancel();
        }

        /**
         * Treats the page's back request like the back key, which cancels the dialog when it is
         * cancelable.
         */
        @JavascriptInterface
        public void goback() {
            onBackPressed();
        }
    }
}
