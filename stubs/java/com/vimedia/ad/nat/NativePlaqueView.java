// Stand-in for the vimedia mediation SDK's NativePlaqueView (ad service, not served by Maven Central): a plain frame that holds the ad's views.
package com.vimedia.ad.nat;

import android.content.Context;
import android.widget.FrameLayout;

public class NativePlaqueView extends FrameLayout {
    /** Told when the user closes the view. */
    public interface OOO0 {
        void onClose();
    }

    private OOO0 closeListener;

    public NativePlaqueView(Context context) {
        super(context);
    }

    public void setOnCloseListener(OOO0 listener) {
        this.closeListener = listener;
    }

    public void destroy() {
        removeAllViews();
        if (closeListener != null) {
            closeListener.onClose();
        }
    }
}
