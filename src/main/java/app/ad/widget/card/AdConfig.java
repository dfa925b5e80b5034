package app.ad.widget.card;

import app.feed.config.FeedManager;

/**
 * How long a list holds its first page back waiting for the first ad: the ad timeout of the
 * content settings.
 */
public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public long getDelay() {
        return FeedManager.getInstance().config.timeoutMs;
    }

    public long getFirstAdDelay() {
        return getDelay();
    }
}
