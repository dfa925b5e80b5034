/*
 * Holds video metadata whose size and dimensions are filled lazily from a raw JSON object.
 * aspectRatio and videoId are never set here.
 */
package app.news.model;

import org.json.JSONObject;

import app.util.json.JsonUtils;

/**
 * 视频信息Model
 */
public class VideoInfo {
    public JSONObject videoJson;
    public long videoSize;
    public int videoWidth;
    public int videoHeight;
    public float aspectRatio;
    public String videoId;

    /**
     * Parses only while videoJson is set and the cached width is zero or negative, so a width that
     * parses to 0 is parsed again on every call.
     */
    public int getVideoWidth() {
        if (videoJson != null && videoWidth <= 0) {
            parseVideoInfo();
        }
        return videoWidth;
    }

    public int getVideoHeight() {
        if (videoJson != null && videoHeight <= 0) {
            parseVideoInfo();
        }
        return videoHeight;
    }

    /**
     * Reads video_list.video_1 for size, vwidth and vheight, defaulting each to 0. For example,
     * {"video_list":{"video_1":{"vwidth":720}}} gives width 720, height 0 and size 0. A missing
     * level leaves all three fields unchanged, and any Throwable is swallowed.
     */
    public final void parseVideoInfo() {
        if (videoJson == null) {
            return;
        }
        try {
            JSONObject videoList = JsonUtils.getJsonObject(videoJson, "video_list");
            if (videoList != null) {
                JSONObject video_1 = JsonUtils.getJsonObject(videoList, "video_1");
                if (video_1 != null) {
                    videoSize = JsonUtils.getLong(video_1, "size", 0L);
                    videoWidth = JsonUtils.getInt(video_1, "vwidth", 0);
                    videoHeight = JsonUtils.getInt(video_1, "vheight", 0);
                }
            }
        } catch (Throwable ignore) {
        }
    }
}
