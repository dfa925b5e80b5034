/*
 * Declares a model class with no fields, constructors or methods.
 */
package app.news.model;

public class Stub {
}
