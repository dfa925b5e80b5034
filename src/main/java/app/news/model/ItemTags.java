/*
 * Groups a list of tag strings with a label, name, count and position.
 */
package app.news.model;

import java.util.List;

public class ItemTags {
    public List<String> tags;
    public String label;
    public String name;
    public int count;
    public int position;
}
