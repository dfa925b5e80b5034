/*
 * Callback receiving the current wall-clock time in milliseconds on each tick.
 */
package app.timer.tick;

public interface TimeListener {
    void onTimeEvent(long timeMillis);
}
