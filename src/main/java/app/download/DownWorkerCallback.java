package app.download;

import android.util.Log;

import androidx.work.ListenableWorker;

import com.vimedia.core.common.download.DownWorker;

import java.io.IOException;

import o0OoOO00.o0ooo000.OOO0.o00O0oOo_2;
import o0OoOO00.o0ooo000.OOO0.oO0OOOo0;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Completes the worker's pending result from the OkHttp call outcome.
 */
public class DownWorkerCallback implements Callback {
    public final DownWorker worker;
    public final oO0OOOo0 completer;
    public DownWorkerCallback(DownWorker work, oO0OOOo0 completer) {
        this.worker = work;
        this.completer = completer;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if(worker.retryCount <= 0) {
            oO0OOOo0 future = completer;
            future.oo000 = true;
            o00O0oOo_2 stopReason = future.oO0OOOo0;
            boolean retry = stopReason != null && stopReason.oO0OOOo.oO0Oo0Oo(e);
            if (retry) {
                future.OOO0_4 = null;
                future.oO0OOOo0 = null;
                future.oo0O0o0O = null;
            }
        } else {
            // retryCount counts the retries left, and each failure that still has one uses it up.
            worker.retryCount--;
            completer.OOO0(new ListenableWorker.OOO0.oO0OOOo0());
            Log.e("DownWorker","retryCout:" + worker.retryCount);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Any response, including an HTTP error status, completes through this path.
        completer.OOO0(new ListenableWorker.OOO0.oo0O0o0O());
    }
}
