/*
 * Runs on the main looper and shows only the queue's head, chosen by ToastPriorityComparator, as a
 * window. showNext displays it and schedules its removal; cancel takes a toast down and out of the
 * queue and then promotes the next one. Every message carries its toast, so removeMessages can
 * drop the timer of one toast alone.
 */
package app.toast.queue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;

/**
 * Shows queued SystemToasts one at a time as their own windows: the head is added to its window
 * manager and taken off after its duration (message 1) or when a newcomer replaces it (message 2).
 */
public class ToastManager extends Handler {

    public static int mode;

    public final HeapPriorityQueue<SystemToast> queue = new HeapPriorityQueue<>(new ToastPriorityComparator(this));

    public ToastManager() {
        super(Looper.getMainLooper());
    }

    public static class Holder {
        public static final ToastManager instance = new ToastManager();
    }

    public void showNext() {
        SystemToast head = queue.peek();
        if (head == null || head.checkVisible) {
            return;
        }
        WindowManager windowManager = head.getWindowManager2();
        // A head that cannot be shown is dropped and the next one is tried; each retry removes one
        // toast, so the recursion ends once the queue is empty.
        if (windowManager == null) {
            queue.remove(head);
            showNext();
            return;
        }
        try {
            windowManager.addView(head.view, head.createLayoutParams());
            head.checkVisible = true;
        } catch (Throwable e) {
            queue.remove(head);
            showNext();
            return;
        }
        sendMessageDelayed(obtainMessage(1, head), head.duration);
    }

    public void cancel(SystemToast toast) {
        removeMessages(1, toast);
        boolean wasShown = toast.checkVisible;
        if (wasShown) {
            toast.checkVisible = false;
            WindowManager windowManager = toast.getWindowManager2();
            if (windowManager != null && toast.view.getParent() != null) {
                windowManager.removeViewImmediate(toast.view);
            }
        }
        queue.remove(toast);
        // Only cancelling the visible toast frees the screen; dropping a toast that is still
        // waiting leaves the shown one in place.
        if (wasShown) {
            showNext();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if ((msg.what == 1 || msg.what == 2) && msg.obj instanceof SystemToast) {
            cancel((SystemToast) msg.obj);
        }
    }
}
