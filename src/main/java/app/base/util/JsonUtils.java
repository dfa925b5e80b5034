package app.base.util;

import android.app.Activity;
import android.content.Context;

import app.toast.queue.ActivityToast;
import app.toast.queue.NoOpToast;
import app.toast.queue.ToastApi;
import app.toast.queue.ToastBuilder;

/** Makes the toast for a context: over an activity a window of its own, elsewhere a queued system toast. */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static ToastApi createToast(Context context) {
        if (context == null) {
            return new NoOpToast();
        }
        if (context instanceof Activity) {
            return new ActivityToast(context);
        }
        return new ToastBuilder(context);
    }
}
