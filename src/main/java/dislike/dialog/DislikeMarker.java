/*
 * Empty interface with no methods or constants.
 */
package dislike.dialog;

public interface DislikeMarker {
}
