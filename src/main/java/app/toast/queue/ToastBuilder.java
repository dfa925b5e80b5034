/*
 * Follows the same builder shape as SystemToast but is backed by ToastQueueManager. show() adds a
 * copy of itself to that manager's queue and either starts display or, if exactly one toast was
 * already waiting, may signal the manager by priority. Unlike SystemToast, it stamps no creation
 * time and has no window layout logic. getFieldValue reads private fields by reflection, and
 * ToastHandler wraps another Handler so that exceptions thrown while it handles messages are
 * swallowed.
 */
package app.toast.queue;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.dp.R;

import java.lang.reflect.Field;
import java.util.Objects;

public class ToastBuilder implements ToastApi, Cloneable {

    public Toast toast;
    public Context context;
    public View contentView;
    public int animationStyle = android.R.style.Animation_Toast;
    public int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public int xOffset;
    public int yOffset;
    public int priority;
    public int duration = 2000;
    public static Object sValue;

    public ToastBuilder(Context context) {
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
        if (contentView == null) {
            // Inflates the default layout lazily. An id that is absent from the view leaves the
            // view unchanged.
            contentView = View.inflate(context, R.layout.ttdp_view_toast, null);
        }
        TextView textView = contentView.findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }

    @Override
    public ToastApi setView(View view) {
        if (view != null) {
            this.contentView = view;
        }
        return this;
    }

    @Override
    public void show() {
        if (contentView == null) {
            contentView = View.inflate(context, R.layout.ttdp_view_toast, null);
        }
        ToastQueueManager manager = ToastQueueManager.Holder.instance;
        Objects.requireNonNull(manager);
        // A copy is queued so that later changes to this builder leave it untouched; the content
        // view is still shared by reference.
        ToastBuilder toast = copy();
        if (toast != null) {
            // Checked before the add, so true means a toast was already queued.
            boolean hasPending = manager.queue.size() > 0;
            manager.queue.add(toast);
            if (hasPending) {
                // A newcomer of equal or higher priority replaces the toast currently shown
                if (manager.queue.size() == 2) {
                    // A size of 2 after the add means exactly one earlier toast, e.g. waiting A
                    // plus new B. With more toasts waiting, nothing is signalled.
                    ToastBuilder head = manager.queue.peek();
                    if (toast.priority >= head.priority) {
                        // Clears any pending message 2 so only one stays queued, then posts one
                        // that carries the head.
                        manager.removeMessages(2);
                        Message message = manager.obtainMessage(2);
                        message.obj = head;
                        manager.sendMessage(message);
                    }
                }
            } else {
                // Nothing was queued, so the manager is told to display at once.
                manager.showNext();
            }
        }
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * A shallow clone: every field, including toast, is copied by reference. It returns null only
     * if cloning fails.
     */
    public ToastBuilder copy() {
        ToastBuilder cloned = null;
        try {
            cloned = (ToastBuilder) super.clone();
            cloned.context = this.context;
            cloned.contentView = this.contentView;
            cloned.duration = this.duration;
            cloned.animationStyle = this.animationStyle;
            cloned.gravity = this.gravity;
            cloned.xOffset = this.xOffset;
            cloned.yOffset = this.yOffset;
            cloned.priority = this.priority;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cloned;
    }

    /**
     * Finds only fields declared on the object's own runtime class, not inherited ones, and makes
     * them accessible before reading. A name that is not found throws NoSuchFieldException to the
     * caller.
     */
    public static Object getFieldValue(Object object, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        Field field = object.getClass().getDeclaredField(fieldName);
        if (field != null) {
            field.setAccessible(true);
            return field.get(object);
        }
        return null;
    }

    /**
     * Forwards messages to another Handler and catches every Throwable the target throws, so a
     * failing message does not propagate to the looper.
     */
    public static class ToastHandler extends Handler {

        public Handler target;

        public ToastHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // Calls the target's own dispatchMessage, so the target's callbacks and
                // handleMessage run, not this class's handleMessage.
                target.dispatchMessage(msg);
            } catch (Throwable ignore) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                target.handleMessage(msg);
            } catch (Throwable ignore) {
            }
        }
    }

    @Override
    public ToastApi setDuration(int duration) {
        this.duration = duration;
        return this;
    }
}
