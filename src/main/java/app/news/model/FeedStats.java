package app.news.model;

import java.util.HashMap;
import java.util.Map;

public class FeedStats {
    public int cardSpacing;
    public int maxRetry;
    public double sampleRatio;
    public int dialogWidthDp;
    public int dialogHeightDp;
    public int bannerWidthDp;
    public Extras extras;
    public int bannerHeightDp;
    public int cacheMinutes;
    public int minSampleCount;
    public int maxSampleCount;
    public int shareCount;
    public int danmuCount;
    public int playCount;

    public static class Extras {
        /**
         * Each Extras starts with its own empty mutable HashMap, not shared between instances.
         */
        public Map<String, Object> params = new HashMap<>();
    }
}
