/*
 * Runnable that, when run, reports error code -4 with FeedApi's message for that code to the
 * callback given at construction, and does nothing if that callback is null.
 */
package app.feed.callback;

import app.feed.api.FeedApi;
import app.feed.api.ResultCallback;

public final class FeedRefreshTask implements Runnable {

    public final ResultCallback callback;

    public FeedRefreshTask(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ResultCallback callback = this.callback;
        if (callback != null) {
            callback.onError(-4, FeedApi.getErrorMessage(-4), null);
        }
    }
}
