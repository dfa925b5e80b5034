/*
 * Declares an empty interface; implementing it adds no methods.
 */
package marker;

public interface ReportMarker {
}
