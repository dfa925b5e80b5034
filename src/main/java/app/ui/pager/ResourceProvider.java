/*
 * Fetches a KeyValueStore2 from the inner supplier, checks that the helper and the store are
 * non-null, and returns the store unchanged.
 */
package app.ui.pager;

import app.crash.util.CrashUtils;
import app.runtime.intrinsics.NullChecks;
import app.util.function.ValueSupplier;
import java.util.Objects;

public final class ResourceProvider implements ValueSupplier {
    public final EmptyState helper;
    public final ValueSupplier<KeyValueStore2> inner;

    public ResourceProvider(EmptyState h, ValueSupplier<KeyValueStore2> i) {
        helper = h;
        inner = i;
    }

    @Override
    public Object get() {
        EmptyState h = helper;
        // The inner supplier runs before the helper check, so a null helper is reported only after
        // the store has been built.
        KeyValueStore2 i = inner.get();
        Objects.requireNonNull(h);
        // A null store fails here through NullChecks rather than being returned.
        NullChecks.checkNotNullParameter(i, CrashUtils.xorDecodeString(new byte[]{}, 1));
        CrashUtils.xorDecodeString(new byte[]{}, 185);
        return i;
    }
}
