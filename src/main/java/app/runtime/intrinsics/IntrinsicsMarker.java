/*
 * Empty final class with no members; it cannot be subclassed.
 */
package app.runtime.intrinsics;

public final class IntrinsicsMarker {
}
