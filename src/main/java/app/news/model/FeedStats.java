package app.news.model;

import java.util.HashMap;
import java.util.Map;

public class FeedStats {
    public int rank;
    public int position;
    public double ratio;
    public int duration;
    public int width;
    public int height;
    public Extras extras;
    public int viewCount;
    public int likeCount;
    public int commentCount;
    public int favorCount;
    public int shareCount;
    public int danmuCount;
    public int playCount;

    public static class Extras {
        /**
         * Each Extras starts with its own empty mutable HashMap, not shared between instances.
         */
        public Map<String, Object> values = new HashMap<>();
    }
}
