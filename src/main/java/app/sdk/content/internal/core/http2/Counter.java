/*
 * Mutable holder for a single long value kept in the public field increment.
 */
package app.sdk.content.internal.core.http2;

public final class Counter {
    public long increment;
}
