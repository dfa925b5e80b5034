/*
 * Supplier that builds a new ListFragment.ViewModelFactory on each get() from three injected
 * providers, pulling a FeedSource, a Logger2 and a ContextHolder in that order and passing them to
 * the factory constructor.
 */
package app.ui.pager;

import app.base.component.ContextHolder;
import app.util.function.ValueSupplier;

@SuppressWarnings("unchecked")
public final class BundleProvider implements ValueSupplier<ListFragment.ViewModelFactory> {
    public final javax.inject.Provider<? extends FeedApi.FeedSource> nameProvider;
    public final javax.inject.Provider<? extends LogContract.Logger2> valueProvider;
    public final javax.inject.Provider<? extends ContextHolder> modelProvider;

    public BundleProvider(
            javax.inject.Provider<? extends FeedApi.FeedSource> nameProvider,
            javax.inject.Provider<? extends LogContract.Logger2> valueProvider,
            javax.inject.Provider<? extends ContextHolder> modelProvider
    ) {
        this.nameProvider = nameProvider;
        this.valueProvider = valueProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public ListFragment.ViewModelFactory get() {
        // Every provider is queried on every call, so any reuse of values comes from the providers
        // themselves or from the wrapper the popup components put around this supplier.
        FeedApi.FeedSource source = this.nameProvider.get();
        LogContract.Logger2 logger = this.valueProvider.get();
        ContextHolder contextHolder = this.modelProvider.get();
        return new ListFragment.ViewModelFactory(source, logger, contextHolder);
    }
}
