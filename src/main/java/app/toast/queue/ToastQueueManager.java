package app.toast.queue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.LinkedList;

/**
 * Shows queued ToastBuilders one at a time as system Toasts: the head is shown for its duration
 * (message 1) or until a newcomer replaces it (message 2), then the next one is shown.
 */
public class ToastQueueManager extends Handler {

    public final LinkedList<ToastBuilder> queue = new LinkedList<>();

    public ToastQueueManager() {
        super(Looper.getMainLooper());
    }

    public static class Holder {
        public static final ToastQueueManager instance = new ToastQueueManager();
    }

    public void showNext() {
        ToastBuilder head = queue.peek();
        if (head == null || head.toast != null) {
            return;
        }
        Toast toast = new Toast(head.context);
        toast.setView(head.contentView);
        toast.setGravity(head.gravity, head.xOffset, head.yOffset);
        toast.setDuration(head.duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        head.toast = toast;
        toast.show();
        sendMessageDelayed(obtainMessage(1, head), head.duration);
    }

    @Override
    public void handleMessage(Message msg) {
        if ((msg.what == 1 || msg.what == 2) && msg.obj instanceof ToastBuilder) {
            ToastBuilder toast = (ToastBuilder) msg.obj;
            removeMessages(1, toast);
            if (toast.toast != null) {
                toast.toast.cancel();
            }
            queue.remove(toast);
            showNext();
        }
    }
}
