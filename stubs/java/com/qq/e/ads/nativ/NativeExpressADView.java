// Stand-in for the GDT ad SDK's express ad view (ad service, not served by Maven Central): a solid view that says Ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressADView extends FrameLayout {
    /** The bound ad's data: a placeholder is a plain image ad (pattern 1), never a video (2). */
    public static class AdData {
        public int getAdPatternType() {
            return 1;
        }
    }

    private final AdData boundData = new AdData();
    private NativeExpressMediaListener mediaListener;

    public NativeExpressADView(Context context) {
        super(context);
    }

    public AdData getBoundData() {
        return boundData;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        this.mediaListener = listener;
    }

    public void preloadVideo() {
    }

    public void render() {
        if (getChildCount() == 0) {
            TextView label = new TextView(getContext());
            label.setText("Ad");
            label.setTextColor(Color.WHITE);
            label.setGravity(Gravity.CENTER);
            setBackgroundColor(Color.DKGRAY);
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void destroy() {
        removeAllViews();
        mediaListener = null;
    }
}
