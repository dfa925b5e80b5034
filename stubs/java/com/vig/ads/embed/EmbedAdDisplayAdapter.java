// Stand-in for the embedded-ad library's web page adapter: keeps the ad boxes the page offers (inside the article and under the WebView) and hands each to the host's displayer.
package com.vig.ads.embed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.Closeable;
import java.lang.ref.WeakReference;

import app.embed.webview.EmbedPlacementHandler;

public class EmbedAdDisplayAdapter extends EmbedPlacementHandler {
    public AdDisplayer adDisplayer;
    /** The box placed inside the page, where the script asked for it. */
    public WeakReference<ViewGroup> innerEmbedBox;
    /** The box under the WebView. */
    public WeakReference<ViewGroup> bottomBox;
    /** The latest inner box, as the placement task sets it. */
    public WeakReference<FrameLayout> innerLayout;
    /** Closed when the ad is done with (failed or closed). */
    public Closeable embedHost;

    public enum EmbedAdType {
        INNER_EMBED, BOTTOM_BOX
    }

    public interface AdDisplayer {
        void display(ViewGroup anchor, Closeable lifecycle, EmbedAdType adType);
    }

    @Override
    public void onLayoutReady(FrameLayout layout) {
        bottomBox = new WeakReference<>(layout);
        displayAd(layout, EmbedAdType.BOTTOM_BOX);
    }

    public void displayEmbedAd(ViewGroup box, EmbedAdType type) {
        innerEmbedBox = new WeakReference<>(box);
        displayAd(box, type);
    }

    public void displayAd(ViewGroup box, EmbedAdType type) {
        if (adDisplayer != null) {
            adDisplayer.display(box, embedHost, type);
        }
    }
}
