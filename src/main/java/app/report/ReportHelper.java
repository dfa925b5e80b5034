package app.report;

import android.text.TextUtils;

import app.news.model.FeedItem;

/**
 * The values the draw feed's events carry about where a video is shown. drawType 1 is the
 * feed page itself, 2 the feed opened from an author's page; sourceType is the tab it runs in.
 */
public final class ReportHelper {

    private ReportHelper() {
    }

    public static String getCategoryName(int drawType, int sourceType) {
        return drawType == 2 ? "profile" : "hotsoon_video_detail_draw";
    }

    public static String getEnterFrom(FeedItem item, int drawType, int sourceType) {
        return drawType == 2 ? "click_pgc" : "click_category";
    }

    public static String getListEntrance(int drawType, int sourceType) {
        return drawType == 2 ? "more_shortvideo_pgc" : "draw_video";
    }

    public static String getSceneType(int drawType) {
        return drawType == 2 ? "profile" : "feed";
    }

    public static String getComponentType(int drawType) {
        return "draw";
    }

    /** True when the page has a native (draw video) ad code besides its plain one. */
    public static boolean hasAdCode(String adCodeId, String nativeAdCodeId) {
        return !TextUtils.isEmpty(nativeAdCodeId);
    }
}
