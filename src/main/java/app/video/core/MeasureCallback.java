/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package app.video.core;

public interface MeasureCallback
{
}
