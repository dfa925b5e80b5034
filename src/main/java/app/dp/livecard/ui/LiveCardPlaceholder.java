/*
 * Empty class with no fields or methods beyond the default constructor.
 */
package app.dp.livecard.ui;

public class LiveCardPlaceholder {
}
