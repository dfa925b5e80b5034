/*
 * Describes one image through url, uri, float width and height, and a list of text pairs.
 */
package app.news.model;

import java.util.List;

public class ImageInfo {
    public List<TextPair> texts;
    public String url;
    public String uri;
    public float width;
    public float height;
}
