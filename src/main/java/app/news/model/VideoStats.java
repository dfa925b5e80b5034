package app.news.model;

import java.util.Collections;
import java.util.List;

public class VideoStats {
    public long startTime;
    public int quality;
    public int bitrate;
    public int playCount;
    public int pauseCount;
    public int resumeCount;
    public int seekCount;
    public int bufferCount;
    public int stallCount;
    public int errorCount;
    public int replayCount;
    public int completeCount;
    public int fullScreenCount;
    public int loadTime;
    public int volume = 0;
    public int progress = 0;
    /**
     * Non-zero defaults: speed, retryLimit, batchSize and reportLevel all start at 1.
     */
    public int speed = 1;
    public List<String> urls;
    /**
     * Starts as the shared immutable empty list, so adding to it throws until the field is
     * replaced.
     */
    public List<String> events = Collections.emptyList();
    public int retryLimit = 1;
    public int batchSize = 1;
    public int reportLevel = 1;
}
