/*
 * Holds feed tuning numbers such as preload sizes, sample bounds and counts, plus an Extras map of
 * loosely typed parameters.
 */
package app.news.model;

import java.util.HashMap;
import java.util.Map;

public class FeedStats {
    public int cardSpacing;
    public int preloadSize1;
    public double sampleRatio;
    public int preloadSize3;
    public int preloadSize4;
    public int preloadSize56;
    public Extras extras;
    public int preloadSizeDefault;
    public int preloadMinutes;
    public int minSampleCount;
    public int maxSampleCount;
    public int shareCount;
    public int danmuCount;
    public int playCount;

    public static class Extras {
        /**
         * Created eagerly, so params is non-null on every new Extras.
         */
        public Map<String, Object> params = new HashMap<>();
    }
}
