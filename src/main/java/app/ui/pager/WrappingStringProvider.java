/*
 * Wraps the inner supplier's string in a new KeyValueStore2 on each get, with no caching, so
 * repeated calls give distinct objects.
 */
package app.ui.pager;

import app.util.function.ValueSupplier;

public final class WrappingStringProvider implements ValueSupplier {
    public final ValueSupplier<String> inner;

    public WrappingStringProvider(ValueSupplier<String> i) {
        inner = i;
    }

    @Override
    public Object get() {
        // A null string is passed on to the KeyValueStore2 constructor without a check here.
        String value = inner.get();
        return new KeyValueStore2(value);
    }
}
