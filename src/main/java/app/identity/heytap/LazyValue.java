/*
 * Computes a value on first request with double-checked locking, so concurrent callers share a
 * single created instance.
 */
package app.identity.heytap;

public abstract class LazyValue<T> {
    public volatile T value;

    public abstract T create(Object... args);

    public final T get(Object... args) {
        // The arguments matter only on the call that creates the value. If create returns null,
        // the next call runs create again.
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    this.value = create(args);
                }
            }
        }
        return this.value;
    }
}
