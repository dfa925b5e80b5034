// Stand-in for the GDT ad SDK's banner view (ad service, not served by Maven Central): an empty frame.
package com.qq.e.ads.banner2;

import android.content.Context;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {
    public UnifiedBannerView(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
