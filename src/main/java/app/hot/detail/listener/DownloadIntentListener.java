/*
 * Hands a WebView download to another app by starting an activity for the download URL through the
 * application context that AppContextHolder holds.
 */
package app.hot.detail.listener;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import app.crash.util.CrashUtils;
import app.crypto.decode.Base64Decoder;
import app.storage2.AppContextHolder;

public final class DownloadIntentListener implements DownloadListener {
    /**
     * Shared instance; the listener keeps no state, so one object can serve every WebView.
     */
    public static final DownloadIntentListener INSTANCE = new DownloadIntentListener();

    public final void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        int i = WebPageState.DEFAULT_FLAG;
        try {
            Intent intent = new Intent(Base64Decoder.decodeBase64Keyed(new byte[0], 134), Uri.parse(str));
            // NEW_TASK is needed because the intent is started from an application context rather
            // than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(CrashUtils.xorDecodeString(new byte[0], 24));
            AppContextHolder.INSTANCE.getContext().startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as no activity able to handle the intent, is only printed, and the
            // download is then dropped.
            e.printStackTrace();
        }
    }
}
