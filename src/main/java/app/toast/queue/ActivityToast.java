/*
 * A toast variant bound to an Activity: when built from one, it records that Activity and draws
 * through the Activity's own WindowManager instead of the application's. Its layout parameters
 * keep the inherited gravity and offsets, set no window type, and fix the size to wrap content
 * with the platform toast animation.
 */
package app.toast.queue;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;

public class ActivityToast extends SystemToast {

    public ActivityToast(Context context) {
        super(context);
        // Any other Context leaves activity null, which makes getWindowManager2 return null.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.windowAnimations = android.R.style.Animation_Toast;
        params.gravity = gravity;
        params.x = xOffset;
        params.y = yOffset;
        return params;
    }

    @Override
    public WindowManager getWindowManager2() {
        if (context instanceof Activity) {
            return ((Activity) context).getWindowManager();
        }
        return null;
    }
}
