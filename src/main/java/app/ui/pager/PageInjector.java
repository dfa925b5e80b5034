/*
 * Wires the suppliers that a ListFragment on this page needs and assigns them in bind. The item's
 * name, context and destination feed a HomeBindingProvider that yields the CpuLoader. The same
 * name is wrapped into a KeyValueStore2, which ResourceProvider checks and returns. BundleProvider
 * then joins the loader, that store and the base component holder into the view model factory.
 */
package app.ui.pager;

import android.content.Context;
import app.base.component.ContextHolder;
import app.ad.cpu.data.CpuLoader;
import app.ad.cpu.data.HomeBindingProvider;
import app.util.cache.CachingSupplier;
import app.util.function.ValueSupplier;

public final class PageInjector extends BaseCpuAd {
    public ValueSupplier<String> nameProvider;
    public ValueSupplier<Context> contextProvider;
    public ValueSupplier<String> urlProvider;
    public ValueSupplier<CpuLoader> pageProvider;
    public ValueSupplier<KeyValueStore2> keyProvider;
    public ValueSupplier<LogContract.Logger2> valueProvider;
    public ValueSupplier<ContextHolder> responseProvider;
    public ValueSupplier<ListFragment.ViewModelFactory> resultProvider;

    public PageInjector(ItemInfo p, EmptyState k, PageOptions v) {
        nameProvider = new NonNullStringProvider(p);
        contextProvider = new ContextProvider(p);
        urlProvider = new AppNameProvider(p);
        ValueSupplier bindingProvider = new HomeBindingProvider(nameProvider, contextProvider, urlProvider);
        Object unset = CachingSupplier.UNSET;
        // Wrap each provider once so its value is created only on first use
        pageProvider = !(bindingProvider instanceof CachingSupplier) ? new CachingSupplier(bindingProvider) : bindingProvider;
        // This wrapper is not cached, so each call makes a new store. The cached ResourceProvider
        // around it means the store is built only once for this injector.
        keyProvider = new WrappingStringProvider(nameProvider);
        ValueSupplier resourceProvider = new ResourceProvider(k, keyProvider);
        if (!(resourceProvider instanceof CachingSupplier)) {
            resourceProvider = new CachingSupplier(resourceProvider);
        }
        valueProvider = resourceProvider;
        responseProvider = new HandlerProvider(p);
        // The cached pageProvider and valueProvider are passed in, so the factory and bind share
        // their single instances rather than building new ones.
        ValueSupplier combiner = new BundleProvider(pageProvider, valueProvider, responseProvider);
        resultProvider = !(combiner instanceof CachingSupplier) ? new CachingSupplier(combiner) : combiner;
    }

    @Override
    public void bind(ListFragment f) {
        // The factory is built first. Because valueProvider is cached, the view model assigned
        // next is the same store instance already handed to the factory.
        f.viewModelFactory = resultProvider.get();
        f.viewModel = valueProvider.get();
    }
}
