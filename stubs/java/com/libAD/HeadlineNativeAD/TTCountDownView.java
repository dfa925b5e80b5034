// Stand-in for the vimedia mediation layer's Pangle splash countdown view (ad service, not served by Maven Central): a text view that counts down.
package com.libAD.HeadlineNativeAD;

import android.content.Context;
import android.widget.TextView;

public class TTCountDownView extends TextView {
    /** a() when the countdown ends, b() when it starts. */
    public interface oO0OOOo0 {
        void a();

        void b();
    }

    private oO0OOOo0 listener;

    public TTCountDownView(Context context) {
        super(context);
    }

    public void setCountDownTimerListener(oO0OOOo0 listener) {
        this.listener = listener;
    }
}
