/*
 * Reply envelope with a FileRecord payload and a keyword; setCode skips token registration for
 * this type.
 */
package app.content.feed.core.net.response;

import app.news.model.FileRecord;

public class WeightedList extends ApiResponse<FileRecord> {

    public String keyword;
}
