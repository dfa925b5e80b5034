/*
 * Handler bound to the main Looper and exposed as a lazily created singleton through
 * InstanceHolder. The JVM creates the instance on the first access to InstanceHolder.instance,
 * once per class loader, and the constructor logs that creation.
 */
package sdk.base.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class MainThreadHandler extends Handler {

    public static final String TAG = MainThreadHandler.class.getSimpleName();

    public MainThreadHandler() {
        super(Looper.getMainLooper());
        Log.e(TAG, "GlobalHandler创建");
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        synchronized (this) {
            // 没有消息处理者，收到消息时抛出空指针异常
            throw null;
        }
    }

    public static class InstanceHolder {
        /**
         * JVM class initialization makes this creation lazy and thread-safe, without explicit
         * locking.
         */
        public static final MainThreadHandler instance = new MainThreadHandler();
    }

}
