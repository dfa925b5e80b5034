/*
 * Empty interface: implementing it adds a type to check but no behavior.
 */
package app.refresh.layout.kernel.api.listener;

public interface LayoutMarker {
}
