/*
 * Inflates the reward-video countdown layout and finds the skip button, close button and ad
 * container, adding them to the count text and hint that CountdownBinding finds.
 */
package app.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Binding of R.layout.ads_reward_video_countdown: an ad container with the countdown, its hint, a skip
 * and a close button.
 */
public class FeedVideoHolder extends CountdownBinding {
    public final View skipButton;
    public final FrameLayout adContainer;
    public final View closeButton;

    public FeedVideoHolder(View root) {
        super(root);
        skipButton = root.findViewById(R.id.skip_button);
        adContainer = root.findViewById(R.id.ad_container);
        closeButton = root.findViewById(R.id.close_button);
    }

    public static FeedVideoHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the parent's LayoutParams still apply;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.ads_reward_video_countdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FeedVideoHolder(root);
    }
}
