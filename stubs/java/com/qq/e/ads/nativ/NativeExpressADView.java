// Stand-in for the GDT ad SDK's express ad view (ad service, not served by Maven Central): render fills it with the
// placeholder ad (a solid view that says Ad, with a close control) and reports it rendered; on a page it counts as
// shown, and the user's taps click or close it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdPlaceholder;

public class NativeExpressADView extends FrameLayout {
    /** The bound ad's data: a placeholder is a plain image ad (pattern 1), never a video (2). */
    public static class AdData {
        public int getAdPatternType() {
            return 1;
        }
    }

    private final AdData boundData = new AdData();
    private final NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener mediaListener;

    /** Made by the SDK in the real app. */
    public NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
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
        removeAllViews();
        AdPlaceholder.create(this, new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked(NativeExpressADView.this);
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAllViews();
                listener.onADClosed(NativeExpressADView.this);
            }
        });
        listener.onRenderSuccess(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 0) {
            listener.onADExposure(this);
        }
    }

    public void destroy() {
        removeAllViews();
        mediaListener = null;
    }
}
