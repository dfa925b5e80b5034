/*
 * Completes a WorkManager future from an OkHttp download call: any response marks the work
 * successful, while a failure either asks WorkManager to retry or fails the future with the
 * IOException, depending on the worker's remaining retryCount.
 */
package app.download;

import android.util.Log;

import androidx.work.ListenableWorker;

import com.vimedia.core.common.download.DownWorker;

import java.io.IOException;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownWorkerCallback implements Callback {
    public final DownWorker worker;
    public final CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer;
    public DownWorkerCallback(DownWorker work, CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
        this.worker = work;
        this.completer = completer;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // At zero or below, the IOException fails the future; with a count of 2, it drops to 1 and
        // the work is retried.
        if(worker.retryCount <= 0) {
            completer.setException(e);
        } else {
            worker.retryCount--;
            completer.set(ListenableWorker.Result.retry());
            Log.e("DownWorker","retryCout:" + worker.retryCount);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        completer.set(ListenableWorker.Result.success());
    }
}
