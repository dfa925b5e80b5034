/*
 * Fetches a NewsPresenter from the inner supplier, checks the helper and the presenter for null,
 * and returns the presenter typed as LogContract.Logger2.
 */
package app.ui.pager;

import app.crash.util.CrashUtils;
import app.runtime.intrinsics.NullChecks;
import app.util.function.ValueSupplier;
import java.util.Objects;

public final class ScopedValueProvider implements ValueSupplier<LogContract.Logger2> {
    public final EmptyState helper;
    public final ValueSupplier<NewsPresenter> inner;

    public ScopedValueProvider(EmptyState h, ValueSupplier<NewsPresenter> i) {
        helper = h;
        inner = i;
    }

    @Override
    public LogContract.Logger2 get() {
        EmptyState h = helper;
        // The inner get runs before the helper check, so a new presenter may be created even when
        // the helper is null.
        NewsPresenter i = inner.get();
        Objects.requireNonNull(h);
        NullChecks.checkNotNullParameter(i, CrashUtils.xorDecodeString(new byte[]{}, 1));
        CrashUtils.xorDecodeString(new byte[]{}, 154);
        return i;
    }
}
