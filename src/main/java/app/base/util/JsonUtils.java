package app.base.util;

import android.app.Activity;
import android.content.Context;

import app.toast.queue.ActivityToast;
import app.toast.queue.ToastApi;
import app.toast.queue.ToastBuilder;

/** The content SDK's helpers for parsed parameters and toasts. */
public final class JsonUtils {

    /** AES-decrypts data whose 16-character key also serves as the IV. */
    public static byte[] decryptBytes(byte[] data, String key) {
        return sdk.util.json.JsonUtils.decrypt(data, key);
    }

    /** A toast in the activity's own window when there is one, otherwise a queued system toast. */
    public static ToastApi createToast(Context context) {
        return context instanceof Activity ? new ActivityToast(context) : new ToastBuilder(context);
    }
}
