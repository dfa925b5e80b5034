/*
 * Runnable whose run method does nothing.
 */
package ad.headline.feed;

public class NoOpRunnable implements Runnable {
    @Override
    public void run() {
        // do nothing
    }
}
