/*
 * Holds a single search text string set at construction time.
 */
package app.citypicker.model;

public class SearchQuery {
    public String text;

    public SearchQuery(String text) {
        this.text = text;
    }
}
