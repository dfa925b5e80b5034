// Stand-in for the GDT ad SDK's banner view (ad service, not served by Maven Central): an empty frame; nothing here
// loads an ad into it, and destroy empties it.
package com.qq.e.ads.banner2;

import android.content.Context;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {
    /** Made by the SDK in the real app. */
    public UnifiedBannerView(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
