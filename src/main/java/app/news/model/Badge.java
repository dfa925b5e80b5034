/*
 * Declares an empty model class with no fields or methods of its own.
 */
package app.news.model;

public class Badge {
}
