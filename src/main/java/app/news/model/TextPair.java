/*
 * Holds one key/value pair of strings; ImageInfo keeps a list of these.
 */
package app.news.model;

public class TextPair {
    public String key;
    public String value;
}
