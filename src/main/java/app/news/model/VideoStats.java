/*
 * Holds video-related switches and styles as public ints, mostly enable flags, plus a timeout in
 * milliseconds and two string lists.
 */
package app.news.model;

import java.util.Collections;
import java.util.List;

public class VideoStats {
    public long timeoutMs;
    public int enableFeed;
    public int enableBanner;
    public int enableDialog;
    public int enableTip;
    public int enableShare;
    public int enableReport;
    public int enableCache;
    public int enableLog;
    public int enableDebug;
    public int enableStats;
    public int enableSplash;
    public int enablePreload;
    public int enableOffline;
    public int enableRetry = 0;
    public int lineHeight = 0;
    /**
     * Non-zero defaults: shareStyle, reportStyle, splashStyle and adStyle all start at 1.
     */
    public int shareStyle = 1;
    public List<String> tagList;
    /**
     * Starts as the shared immutable empty list, so reads work before assignment but add or remove
     * throws UnsupportedOperationException; tagList starts null instead.
     */
    public List<String> blockedIds = Collections.emptyList();
    public int reportStyle = 1;
    public int splashStyle = 1;
    public int adStyle = 1;
}
