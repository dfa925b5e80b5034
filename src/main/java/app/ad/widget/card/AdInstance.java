package app.ad.widget.card;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import app.common.ScreenUtils2;
import app.feed.config.FeedManager;

/**
 * Lays out an ad view that was just put into a card's container.
 */
public final class AdInstance {

    private AdInstance() {
    }

    /** Rounds the container's corners at the cards' corner radius (dp), so the ad is clipped like the cards. */
    public static void setupLayout(ViewGroup container) {
        final int radius = ScreenUtils2.dpToPx(FeedManager.getInstance().config.cardCornerRadius);
        container.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        container.setClipToOutline(true);
    }
}
