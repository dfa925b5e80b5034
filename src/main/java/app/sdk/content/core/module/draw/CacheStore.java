package app.sdk.content.core.module.draw;

/**
 * The draw feed's cache, flushed when the network comes back. Nothing in the first commit puts an
 * entry in it, so a flush has nothing to hand on.
 */
public final class CacheStore {
    private static final CacheStore INSTANCE = new CacheStore();

    private CacheStore() {
    }

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    public void flush() {
    }
}
