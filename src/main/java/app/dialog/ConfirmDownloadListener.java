/*
 * Confirm-button handler for the notice dialog's download prompt. It takes the URL last stored by
 * NoticeDownloadListener, starts a download through the manager with a title chosen by language,
 * and clears confirmDialog so later downloads can prompt again.
 */
package app.dialog;

import android.content.DialogInterface;

import app.download.DownloadManager2;
import app.util.message.MessageBuilder;

public class ConfirmDownloadListener implements DialogInterface.OnClickListener {

    /**
     *  持有父引用
     */
    public final NoticeDialog.NoticeDownloadListener owner;

    public ConfirmDownloadListener(NoticeDialog.NoticeDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NoticeDialog owner = this.owner.dialog;
        String url = this.owner.downloadUrl;
        String filename = "Downloading";
        String language = owner.activity.getResources().getConfiguration().locale.getLanguage().toLowerCase();
        // This is a substring test on the lowercased code, so any language code containing "zh"
        // picks the Chinese title, while "en" stays "Downloading".
        if(language.contains("zh")) {
            filename = "应用下载";
        }
        DownloadManager2 downloadManager2 = DownloadManager2.getInstance(owner.activity);
        DownloadManager2.DownloadTask task = new DownloadManager2.DownloadTask(url);
        task.fileName = filename;
        task.description = MessageBuilder.newBuilderFrom("fileName").append(System.currentTimeMillis()).toString();
        downloadManager2.startDownload(task);
        this.owner.confirmDialog = null;
    }
}
