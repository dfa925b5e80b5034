/*
 * Declares an empty interface; abstract is implicit for any interface.
 */
package app.video.core;

public abstract interface SizeListener
{
}
