/*
 * Holds process-wide volatile values for preload readiness and the current URL, so writes are
 * visible across threads.
 */
package player.preload;

public class PreloadState {
    public volatile static boolean ready = false;
    public volatile static String currentUrl = "";
}
