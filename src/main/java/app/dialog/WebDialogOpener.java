/*
 * Opens a web page in the AppWebView activity through a singleton obtained from BaseSingleton.
 * openWebView passes url, title and flag as the extras linkUrl, title and flag, and only starts
 * the activity from an Activity context. Any other context, including null because instanceof is
 * false for null, only logs an error with the URL.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.singleton.BaseSingleton;
import app.util.message.MessageBuilder;

import com.vimedia.core.kinetic.web.AppWebView;

public class WebDialogOpener extends BaseSingleton {

    public static WebDialogOpener shared() {
        return (WebDialogOpener) getInstance(WebDialogOpener.class);
    }

    /**
     * 打开网页
     *
     * @param context Context对象
     * @param url     请求链接
     * @param title   标题
     * @param flag    传给网页页面的标志
     */

    public void openWebView(Context context, String url, String title, String flag) {
        if (context instanceof Activity) {
            Intent webViewIntent = new Intent(context, AppWebView.class);
            webViewIntent.putExtra("linkUrl", url);
            webViewIntent.putExtra("title", title);
            webViewIntent.putExtra("flag", flag);
            context.startActivity(webViewIntent);
        } else {
            MessageBuilder.logErrorPair("openDialogWebView fail, context is null or context can't instanceof Activity! url is ", url, "webUtil");
        }
    }

}
