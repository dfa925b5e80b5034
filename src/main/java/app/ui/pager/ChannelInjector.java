/*
 * Builds a chain of suppliers from an item's metadata and the empty-state helper, then gives a
 * ListFragment its view model factory and view model in bind. The item name becomes the text
 * source. A fresh presenter passes through ScopedValueProvider. BundleProvider joins these with a
 * non-null context holder. This class first calls get on its suppliers in bind.
 */
package app.ui.pager;

import app.base.component.ContextHolder;
import app.util.cache.CachingSupplier;
import app.util.function.ValueSupplier;

public final class ChannelInjector extends BaseSyncTask {
    public ValueSupplier<String> sourceProvider;
    public ValueSupplier<PageDataSource> textProvider;
    public ValueSupplier<LogContract.Logger2> mapProvider;
    public ValueSupplier<ContextHolder> keyProvider;
    public ValueSupplier<ListFragment.ViewModelFactory> resultProvider;

    public ChannelInjector(ItemMeta p, EmptyState k, ChannelOptions v) {
        sourceProvider = new SourceStringProvider(p);
        ValueSupplier stringWrapper = new StringWrapperProvider(sourceProvider);
        Object unset = CachingSupplier.UNSET;
        // Wrap each provider once so its value is created only on first use
        textProvider = !(stringWrapper instanceof CachingSupplier) ? new CachingSupplier(stringWrapper) : stringWrapper;
        // EmptyObjectProvider makes a new presenter on each get, so the caching wrapper below is
        // what lets mapProvider hand out one shared presenter.
        ValueSupplier scopedProvider = new ScopedValueProvider(k, EmptyObjectProvider.Holder.INSTANCE);
        if (!(scopedProvider instanceof CachingSupplier)) {
            scopedProvider = new CachingSupplier(scopedProvider);
        }
        mapProvider = scopedProvider;
        keyProvider = new NonNullProvider(p);
        ValueSupplier combiner = new BundleProvider(textProvider, mapProvider, keyProvider);
        resultProvider = !(combiner instanceof CachingSupplier) ? new CachingSupplier(combiner) : combiner;
    }

    @Override
    public void bind(ListFragment f) {
        // The factory is requested first. Because mapProvider is cached, the view model assigned
        // next is the same presenter the factory's BundleProvider received.
        f.viewModelFactory = resultProvider.get();
        f.viewModel = mapProvider.get();
    }
}
