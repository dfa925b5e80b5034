// Stand-in for the GDT ad SDK's native ad events that name the clicked view (ad service, not served by Maven Central).
package com.qq.e.ads.nativ;

import android.view.View;

public abstract class NativeADEventListenerWithClickInfo implements NativeADEventListener {
    public abstract void onADClicked(View view);

    /** A click without a known view. */
    @Override
    public final void onADClicked() {
        onADClicked(null);
    }
}
