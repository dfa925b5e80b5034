/*
 * Runnable that, when run, hides the host fragment's toast through setToastVisible(false), and
 * holds its host reference until discarded.
 */
package app.dp.news.item;

public class FeedRefreshRunnable implements Runnable {
    public final NewsOneTabFragment host;

    public FeedRefreshRunnable(NewsOneTabFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.setToastVisible(false);
    }
}
