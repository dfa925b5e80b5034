// Stand-in for the GDT ad SDK's banner view (ad service, not served by Maven Central): a frame; loadAD fills it with
// the placeholder ad (a solid view that says Ad, with a close control) once the listener has heard it received; on a
// page it counts as exposed, a tap is a click and the close control closes it; destroy empties it.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdPlaceholder;

public class UnifiedBannerView extends FrameLayout {
    private UnifiedBannerADListener listener;

    /** Made by the SDK in the real app. */
    public UnifiedBannerView(Context context) {
        super(context);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onADReceive();
                AdPlaceholder.create(UnifiedBannerView.this, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClosed();
                    }
                });
                if (isAttachedToWindow()) {
                    listener.onADExposure();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null && getChildCount() > 0) {
            listener.onADExposure();
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
