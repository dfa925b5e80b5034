package ad.express.impl;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import app.ad.widget.card.BaseAdEventHandler;

/**
 * The info of a feed ad whose video the app plays itself.
 */
public class TtCustomVideo extends BaseAdEventHandler {

    public final TTFeedAd.CustomizeVideo video;

    /** Where the app's player left the video, in milliseconds. */
    public long position;

    public TtCustomVideo(TTFeedAd.CustomizeVideo video) {
        this.video = video;
    }

    public void savePosition(long position) {
        this.position = position;
    }
}
