/*
 * Contract for one-call video setup, implemented by VideoInitProvider.
 */
package app.dp.bridge;

public interface VideoInit {
    void initVideo();
}
