/*
 * Confirm-button handler for a web view's download prompt. It reads the pending URL from its
 * owner, queues it with the download manager under a title chosen by language, with a description
 * built from "fileName" and the current time, then clears the owner's confirmDialog.
 */
package app.dialog;

import android.content.DialogInterface;

import com.vimedia.core.kinetic.web.AppWebView;

import app.download.DownloadManager2;
import app.util.message.MessageBuilder;

public class AppWebDownloadListener implements DialogInterface.OnClickListener {

    public final AppWebView.WebDownloadListener owner;

    public AppWebDownloadListener(AppWebView.WebDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = this.owner.downloadUrl;
        String filename = "Downloading";
        String language = owner.webView.getResources().getConfiguration().locale.getLanguage();
        // This is an exact match on the language code, so a locale reporting "zh" gets the Chinese
        // title and "en" keeps "Downloading".
        if (language.equalsIgnoreCase("zh")) {
            filename = "应用下载";
        }
        DownloadManager2 downloadManager2 = DownloadManager2.getInstance(this.owner.webView.getContext());
        DownloadManager2.DownloadTask task = new DownloadManager2.DownloadTask(url);
        task.fileName = filename;
        task.description = MessageBuilder.newBuilderFrom("fileName").append(System.currentTimeMillis()).toString();
        downloadManager2.startDownload(task);
        this.owner.confirmDialog = null;
    }
}
