/*
 * Empty model class; FeedItem keeps a list of these in its dividers field.
 */
package app.news.model;

public class Divider {
}
