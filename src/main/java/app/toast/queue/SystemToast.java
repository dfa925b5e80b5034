/*
 * Describes one toast window. Callers set the view, text, position and duration, then show() puts
 * a copy into the shared ToastManager queue, which displays it through getWindowManager2() with
 * createLayoutParams(). Because each show() queues a separate copy, the same builder can be
 * changed and shown again without altering toasts already queued, though all copies share one view
 * object. A toast shown while the queue is empty starts display at once. One arriving while
 * exactly one toast is queued may preempt it by priority, and any later arrival waits in the
 * queue.
 */
package app.toast.queue;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;

import java.util.Objects;

public class SystemToast implements ToastApi, Cloneable {

    public static long sTimestamp;
    public long createdAt;
    public Context context;
    /** The Activity an ActivityToast is shown over, so its toasts can be taken off with it. */
    public Activity activity;
    public View view;
    /**
     * Must be true for isViewShown() to report the view as shown.
     */
    public boolean checkVisible;
    public int animationStyle = android.R.style.Animation_Toast;
    public int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public int xOffset, yOffset;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * show() compares this when a second toast arrives; a higher value wins, and ties go to the
     * newcomer.
     */
    public int priority;
    public int duration = 2000;

    public SystemToast(Context context) {
        this.context = context;
    }

    @Override
    public ToastApi setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    @Override
    public ToastApi setText(int id, String text) {
        if (view == null) {
            // Inflates the default layout lazily. An id that is not found in the view leaves the
            // text unset without error.
            view = View.inflate(context, R.layout.ttdp_view_toast, null);
        }
        TextView textView = view.findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }

    @Override
    public ToastApi setView(View view) {
        // A null view is ignored, so the current view is kept.
        if (view != null) {
            this.view = view;
        }
        return this;
    }

    @Override
    public void show() {
        if (view == null) {
            view = View.inflate(context, R.layout.ttdp_view_toast, null);
        }
        ToastManager manager = ToastManager.Holder.instance;
        Objects.requireNonNull(manager);
        // Queues a copy, not this object, so later setter calls on this builder do not change the
        // queued toast.
        SystemToast toast = copy();
        if (toast != null) {
            // Read before the offer, so it tells whether some toast was already queued.
            boolean hasPending = manager.queue.count > 0;
            // The time is stamped only once. ToastPriorityComparator orders toasts by this value.
            if (toast.createdAt <= 0L) {
                toast.createdAt = System.currentTimeMillis();
            }
            manager.queue.offer(toast);
            if (hasPending) {
                HeapPriorityQueue<SystemToast> queue = manager.queue;
                // A newcomer of equal or higher priority replaces the toast currently shown
                if (queue.count == 2) {
                    // A count of 2 means exactly one toast was queued before this one, e.g. A
                    // queued and B just offered. With two or more already waiting, nothing is
                    // signalled.
                    SystemToast head = (SystemToast) queue.peek();
                    if (toast.priority >= head.priority) {
                        // Drops any pending message 2 so only one is in flight, then sends a new
                        // one that carries the current head.
                        manager.removeMessages(2);
                        Message message = manager.obtainMessage(2);
                        message.obj = head;
                        manager.sendMessage(message);
                    }
                }
            } else {
                // The queue was empty, so display starts immediately.
                manager.showNext();
            }
        }
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * super.clone() already copies every field shallowly, including createdAt and activity, and
     * the assignments repeat that for the listed fields. The method returns null only if cloning
     * throws, which show() checks for.
     */
    public SystemToast copy() {
        SystemToast cloned = null;
        try {
            cloned = (SystemToast) super.clone();
            cloned.context = this.context;
            cloned.view = this.view;
            cloned.duration = this.duration;
            cloned.animationStyle = this.animationStyle;
            cloned.gravity = this.gravity;
            cloned.height = this.height;
            cloned.width = this.width;
            cloned.xOffset = this.xOffset;
            cloned.yOffset = this.yOffset;
            cloned.priority = this.priority;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cloned;
    }

    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        // From Android O, an app with overlay permission gets an application overlay window; in
        // every other case the toast window type is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean overlay = Settings.canDrawOverlays(context);
            if (overlay) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        } else {
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        params.height = height;
        params.width = width;
        params.windowAnimations = animationStyle;
        params.gravity = gravity;
        params.x = xOffset;
        params.y = yOffset;
        return params;
    }

    public boolean isViewShown() {
        return checkVisible && view != null && view.isShown();
    }

    public WindowManager getWindowManager2() {
        // Uses the application context's window service, so the window is not tied to any single
        // Activity. Returns null when there is no context.
        if (context != null) {
            Context application = context.getApplicationContext();
            return (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        }
        return null;
    }

    @Override
    public ToastApi setDuration(int duration) {
        this.duration = duration;
        return this;
    }
}
