/*
 * Starts a DownWorker's download asynchronously through CallbackToFutureAdapter: attachCompleter
 * reads the worker's input Data, wraps the completer in a DownWorkerCallback, and enqueues a GET
 * whose DownloadCallback writes the file and then forwards the result to that wrapper.
 */
package app.download;

import com.vimedia.core.common.download.DownWorker;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class DownloadTask implements CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {

    public final DownWorker downWorker;

    public DownloadTask(DownWorker downWorker){
        this.downWorker = downWorker;
    }

    @Override
    public final Object attachCompleter(final CallbackToFutureAdapter.Completer<ListenableWorker.Result> params) {
        DownWorker downWorker1 = this.downWorker;
        DownWorkerCallback downWorkerCallback = new DownWorkerCallback(downWorker1, params);
        Data taskConfig = this.downWorker.getInputData();
        String url = taskConfig.getString("url");
        String path = taskConfig.getString("path");
        // Optional values are read from the raw map and type-checked, falling back when absent or
        // of another type to notifications off, clickType and notifyType 1, downloadId -1 and
        // auto-install on.
        Object obj = taskConfig.getKeyValueMap().get("isNotify");
        boolean isNotify = obj instanceof Boolean ? (Boolean)obj : false;// 是否需要进行状态栏通知
        Object clickType = taskConfig.getKeyValueMap().get("clickType");
        int i = clickType instanceof Integer? (Integer)clickType : 1;
        Object notifyType = taskConfig.getKeyValueMap().get("notifyType");
        int i1 = notifyType instanceof Integer? (Integer)notifyType : 1;
        Object downloadId = taskConfig.getKeyValueMap().get("downloadId");
        long j = downloadId instanceof Long ? (Long)downloadId : -1L;
        Object isAutoInstall = taskConfig.getKeyValueMap().get("isAutoInstall");
        boolean isAutoInstall1 = isAutoInstall instanceof Boolean ? (Boolean)isAutoInstall : true;
        String title = taskConfig.getString("title");
        String des = taskConfig.getString("des");
        // A fresh client is made per task; it and the Call are stored on the worker rather than
        // kept local.
        downWorker1.httpClient = new OkHttpClient();
        Request request = (new Request.Builder()).url(url).build();
        this.downWorker.call = this.downWorker.httpClient.newCall(request);
        this.downWorker.call.enqueue(new DownloadCallback(this.downWorker,j, downWorkerCallback, path,isNotify, title,des ,i,i1,url,isAutoInstall1));
        // CallbackToFutureAdapter uses the returned object only as a debug label for the future.
        return downWorkerCallback;
    }
}
