// Stand-in for the vimedia SDK's download worker: runs the app's DownloadTask and reports through EventBus.
package com.vimedia.core.common.download;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import app.download.DownloadEvent;
import app.download.DownloadTask;
import okhttp3.Call;
import okhttp3.OkHttpClient;

public class DownWorker extends ListenableWorker {
    public int retryCount = 3;
    public int currentProgress;
    public OkHttpClient httpClient;
    public Call call;

    public DownWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        return CallbackToFutureAdapter.getFuture(new DownloadTask(this));
    }

    @Override
    public void onStopped() {
        if (call != null) call.cancel();
    }

    public void postEvent(DownloadEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void showNotification(DownWorker worker, boolean isNotify, String title, String des,
                                        int clickType, int notifyType, String url) {
        if (isNotify) notify(worker, title, des, 0);
    }

    public static void updateProgress(DownWorker worker, int progress, String url, boolean isNotify) {
        if (isNotify) notify(worker, null, null, progress);
    }

    public static void finishDownload(DownWorker worker, String path, String url, boolean isNotify, boolean autoInstall) {
        if (isNotify) notify(worker, null, null, 100);
        if (autoInstall) {
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            worker.getApplicationContext().startActivity(intent);
        }
    }

    private static void notify(DownWorker worker, String title, String des, int progress) {
        Context context = worker.getApplicationContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "download")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setProgress(100, progress, false);
        if (title != null) builder.setContentTitle(title).setContentText(des);
        manager.notify(worker.getId().hashCode(), builder.build());
    }
}
