package app.draw.comment;

/**
 * Empty class with no fields or methods.
 */
public class DrawConfigHolder {
}
