package app.content.feed.core.net.model;

/** One entry of a list response (ListDataResult); the report reply carries none that is read. */
public class ListItem {
}
