/*
 * Reply envelope whose typed data payload is a single VideoInfo.
 */
package app.content.feed.core.net.response;

import app.news.model.VideoInfo;

public class ItemResult extends ApiResponse<VideoInfo> {
}
