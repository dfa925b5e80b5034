package app.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;

/**
 * Waits on the main thread for the analytics device id before the SDK's token step runs. Message
 * 60 checks it: with an id the callback hears true at once; without one it checks again a second
 * later, three times, and then goes on with false.
 */
public class ToastDispatcher {
    public static volatile ToastDispatcher instance;

    public int retryCount;
    public ReadyCallback callback;

    public interface ReadyCallback {
        void onReady(boolean ready);
    }

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 60) {
                return;
            }
            boolean ready = !TextUtils.isEmpty(AppLog.getDid());
            if (!ready && retryCount < 3) {
                retryCount++;
                sendEmptyMessageDelayed(60, 1000L);
                return;
            }
            if (callback != null) {
                callback.onReady(ready);
            }
        }
    };
}
