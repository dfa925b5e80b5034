// Stand-in for the vimedia mediation SDK's NativeMsgView (ad service, not served by Maven Central): a plain frame that holds the ad's views.
package com.vimedia.ad.nat;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeMsgView extends FrameLayout {
    /** Told when the user closes the view. */
    public interface OOO0 {
        void OOO0();
    }

    /** The action button's text. */
    public final TextView oO00Oo0;

    private OOO0 closeListener;

    public NativeMsgView(Context context, Object data, int type, Object param) {
        super(context);
        oO00Oo0 = new TextView(context);
        addView(oO00Oo0);
    }

    public void setOnCloseListener(OOO0 listener) {
        this.closeListener = listener;
    }

    public void destroy() {
        removeAllViews();
        if (closeListener != null) {
            closeListener.OOO0();
        }
    }
}
