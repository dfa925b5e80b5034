/*
 * Handles an OkHttp download response by writing the body to disk, reporting each lifecycle step
 * as a DownloadEvent on the DownWorker and updating its notification, then handing the outcome to
 * a delegate Callback. Every failure reaches the delegate, but the failure event is posted only
 * when the worker's retryCount is zero or below.
 */
package app.download;

import android.text.TextUtils;
import android.util.Log;

import com.vimedia.core.common.download.DownWorker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadCallback implements Callback {
    public final DownWorker downWorker;
    public final String savePath;
    /**
     * Holds the notifyType constructor argument, not a progress value, and is passed to
     * DownWorker.showNotification.
     */
    public final int lastProgress;
    public final Callback delegate;
    public final boolean isNotify;
    public final String title;
    public final String description;
    public final int clickType;

    public final String url;

    public final long downloadId;
    public final boolean autoInstall;

    public DownloadCallback(DownWorker downWorker1, long downloadId,Callback delegate, String savePath, boolean isNotify, String title, String description, int clickType, int notifyType, String url, boolean autoInstall) {
        this.downWorker = downWorker1;
        this.downloadId=downloadId;
        this.delegate = delegate;
        this.savePath = savePath;
        this.isNotify = isNotify;
        this.title = title;
        this.description=description;
        this.clickType=clickType;
        this.lastProgress=notifyType;
        this.url=url;
        this.autoInstall=autoInstall;
    }

    @Override
    public void onFailure(Call call, final IOException iOException) {
        if(downWorker.retryCount <= 0) {
            // state 3: failed
            downWorker.postEvent(new DownloadEvent(downloadId, 3,(int)downloadId,iOException.getMessage()));
        }
        this.delegate.onFailure(call, iOException);
    }

    @Override
    public void onResponse(Call call, Response response) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        String suffix = "";
        if (response.isSuccessful()) {
            String realUrl = response.request().url().toString();
            Log.e("DownWorker", "realUrl------>" + realUrl);
            // The suffix is taken from the final request URL after any redirects: a URL ending
            // /files/app.apk gives ".apk", while host.com/app gives ".com/app", which contains a
            // slash and is dropped so the file is saved at savePath exactly.
            if (!TextUtils.isEmpty(realUrl)&&realUrl.lastIndexOf(".")!=-1) {
                suffix=realUrl.substring(realUrl.lastIndexOf("."));
                if (suffix.indexOf('/') != -1 || suffix.indexOf('\\') != -1) {
                    suffix = "";
                }

            }
            Log.e("DownWorker", "suffix------>" + suffix);
            File file = new File(savePath + suffix);
            try {
                long total = response.body().contentLength();
                Log.e("DownWorker", "total------>" + total);
               // For a nonzero total, the started event's last argument works out to 100
               // (total/total*100); a zero total gives NaN, which casts to 0.
               DownWorker.showNotification(this.downWorker,isNotify,title,description,clickType,lastProgress,url);
                // state 0: started
                downWorker.postEvent(new DownloadEvent(downloadId, 0, 0, (int)((float)(total) * 1.0f / total * 100f)));
                long current = 0;
                is = response.body().byteStream();
                fos = new FileOutputStream(file);
                while ((len = is.read(buf)) != -1) {
                    current += len;
                    fos.write(buf, 0, len);
                    // A whole percentage of total: with total 4096 and 2048 bytes read,
                    // 2048/4096*100 gives 50. Only a rise above downWorker.currentProgress updates
                    // the notification and posts an event, so a repeated percentage is not
                    // reported again.
                    int progress = (int) ((float)current * 1.0f / total * 100f);
                    if (progress > downWorker.currentProgress) {
                        downWorker.currentProgress = progress;
                        Log.e("DownWorker", "progress------>" + progress);
                        DownWorker.updateProgress(this.downWorker,progress,url,isNotify);
                        // state 1: in progress
                        downWorker.postEvent(new DownloadEvent(downloadId,1,progress));
                    }

                }
                fos.flush();
                // Completion is reported only after the stream is flushed, and the delegate sees
                // the response last.
                DownWorker.finishDownload(this.downWorker,file.getPath(),url,isNotify,autoInstall);
                // state 2: finished
                downWorker.postEvent(new DownloadEvent(downloadId,2,file.getPath()));
                this.delegate.onResponse(call, response);
            } catch (IOException e) {
                // Read and write errors follow the same retry rule as onFailure.
                if(downWorker.retryCount <= 0) {
                    downWorker.postEvent(new DownloadEvent(downloadId, 3,(int)downloadId,e.getMessage()));
                }
                this.delegate.onFailure(call, e);
            } finally {
                try {
                    if (is != null) {
                        is.close();

                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                }
            }
        } else {
            // A non-success status closes the response and fails with a message-less IOException,
            // so any failure event carries a null message.
            response.close();
            IOException e = new IOException();
            if(downWorker.retryCount <= 0) {
                downWorker.postEvent(new DownloadEvent(downloadId, 3,(int)downloadId,e.getMessage()));
            }
            this.delegate.onFailure(call, e);
        }
    }

}
