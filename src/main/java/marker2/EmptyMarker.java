/*
 * Declares a final class with no members or behavior.
 */
package marker2;

public final class EmptyMarker {
}
