// Stand-in for the GDT ad SDK's interstitial ad (ad service, not served by Maven Central): a load answers with one
// placeholder ad (the listener hears it received; a full-screen load also hears its video cached). A show covers the
// activity with the placeholder (a solid view that says Ad, with a close control): the listener hears it opened and
// exposed, a tap on it is a click, its close control closes it. No network, no tracking.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdPlaceholder;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;
    private View shown;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private int minVideoDuration;
    private int maxVideoDuration;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        this.videoOption = option;
    }

    public void setMinVideoDuration(int seconds) {
        this.minVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        this.maxVideoDuration = seconds;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        this.mediaListener = listener;
    }

    /** The listener hears the placeholder received and its video cached. */
    public void loadFullScreenAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onADReceive();
                listener.onVideoCached();
            }
        });
    }

    /** The listener hears the placeholder received. */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onADReceive();
            }
        });
    }

    public void show(Activity on) {
        showFullScreenAD(on);
    }

    /** Covers the activity with the placeholder until its close control is tapped. */
    public void showFullScreenAD(Activity on) {
        shown = AdPlaceholder.create((ViewGroup) on.findViewById(android.R.id.content), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
                listener.onADClosed();
            }
        });
        listener.onADOpened();
        listener.onADExposure();
    }

    public void destroy() {
        close();
    }

    public void close() {
        AdPlaceholder.remove(shown);
        shown = null;
    }
}
