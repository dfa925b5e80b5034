package app.news.sdk.core.ui.detail;

import app.news.detail.model.NewsDetailVideoFragment;
import app.news.sdk.core.ui.video.PlayerListener;

/** The news detail page's player listener: the message handler switches this page in and out of full screen. */
public class VideoPlayerCallback implements PlayerListener {
    public final NewsDetailVideoFragment fragment;

    public VideoPlayerCallback(NewsDetailVideoFragment fragment) {
        this.fragment = fragment;
    }
}
