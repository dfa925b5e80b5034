/*
 * Declares an empty class with no fields or methods at all.
 */
package app.citypicker.model;

public class Placeholder {
}
