// Stand-in for the content SDK's scene names of the reward ("luck") feature.
package com.bytedance.sdk.dp;

public final class DPLuck {
    public static final String SCENE_NEWS_FEED_TABS = "news_feed_tabs";
    public static final String SCENE_NEWS_FEED_ONE_TAB = "news_feed_one_tab";
    public static final String SCENE_GRID = "grid";

    private DPLuck() {
    }
}
