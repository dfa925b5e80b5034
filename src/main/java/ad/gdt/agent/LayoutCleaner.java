/*
 * Removes a stored bottom layout from the view hierarchy by posting the removal to the main thread
 * handler.
 */
package ad.gdt.agent;

import android.widget.RelativeLayout;

import app.bitmap.MainHandlerHolder;
import sdk.base.handler.DensityUtil;

public class LayoutCleaner {
    public static LayoutCleaner instance;
    public RelativeLayout topLayout;
    public RelativeLayout bottomLayout;

    public void removeLayouts() {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (bottomLayout != null) {
                    DensityUtil.removeView(bottomLayout);
                }
            }
        };
        // Posting lets any thread call this; the null check runs later, when the action executes.
        MainHandlerHolder.mainHandler.post(action);
    }

    public LayoutCleaner() {
        // Each construction replaces the static instance with the new cleaner.
        instance = this;
    }

}
