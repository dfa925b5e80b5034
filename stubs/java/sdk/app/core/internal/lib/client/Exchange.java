// Stand-in for the HTTP copy's cache-writing exchange: the owner that a cache-writing source cancels when the copy can't finish.
package sdk.app.core.internal.lib.client;

public final class Exchange {
    private Exchange() {
    }

    public interface Canceler {
        /** Abandons the cache entry being written. */
        void cancel();
    }
}
