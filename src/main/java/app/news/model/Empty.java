/*
 * Declares a model class that has no fields, constructors or methods of its own.
 */
package app.news.model;

public class Empty {
}
