/*
 * Interface with no members; implementing it adds no methods to a type.
 */
package app.dp.livecard.ui;

public interface LiveCardMarker {
}
