package app.ad.widget.card;

/** The playback of a feed ad's video, as the draw feed follows it. */
public interface VideoEventListener {
    void onVideoLoad();

    void onVideoStop();

    void onVideoStart();

    void onVideoPause();

    void onVideoContinue();

    void onVideoComplete();

    void onVideoError(int errorCode, int extraCode);

    void onProgressUpdate(long current, long total);
}
