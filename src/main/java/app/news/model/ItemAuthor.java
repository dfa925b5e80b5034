/*
 * Holds an item author's id, name, avatar and url as plain strings.
 */
package app.news.model;

public class ItemAuthor {
    public String id;
    public String name;
    public String avatar;
    public String url;
}
