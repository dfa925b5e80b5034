package app.content.feed.core.net.response;

/**
 * The "extra" section of a content response. A value the server did not send keeps its default:
 * -1 for the ad modes, the refresh interval and the retry delay, 0 for the share style and the
 * search suggestion, null for the texts.
 */
public class AdConfig {
    public int adMode = -1;
    public int newsAdMode = -1;
    public String abTest;
    public int enableSearchSuggest = 0;
    public String url;
    public int refreshSeconds = -1;
    public int retryDelay = -1;
    public int shareStyle = 0;
}
