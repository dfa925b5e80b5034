/*
 * Creates a new NewsPresenter on every get call. The nested Holder keeps one shared provider
 * instance, created when Holder is first accessed, for callers to reuse.
 */
package app.ui.pager;

import app.util.function.ValueSupplier;

public final class EmptyObjectProvider implements ValueSupplier<NewsPresenter> {
    @Override
    public NewsPresenter get() {
        return new NewsPresenter();
    }

    public static final class Holder {
        public static final EmptyObjectProvider INSTANCE = new EmptyObjectProvider();
    }
}
