/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package app.sdk.core.internal.net.callback;

public interface EventTag {}
