/*
 * Declares an empty class with no fields or methods here.
 */
package app.notify.dispatch;

public class StateMarker {
}
