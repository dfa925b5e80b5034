package app.util.cache;

import app.util.function.ValueSupplier;

/**
 * Wraps a supplier so that its value is created once, on the first get, and then handed out again.
 */
@SuppressWarnings("unchecked")
public final class CachingSupplier<T> implements ValueSupplier<T> {
    /** The value slot's mark for "not created yet". */
    public static final Object UNSET = new Object();

    private volatile ValueSupplier<T> supplier;
    private volatile Object value = UNSET;

    public CachingSupplier(ValueSupplier<T> supplier) {
        this.supplier = supplier;
    }

    @Override
    public T get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = supplier.get();
                    value = result;
                    supplier = null;
                }
            }
        }
        return (T) result;
    }
}
