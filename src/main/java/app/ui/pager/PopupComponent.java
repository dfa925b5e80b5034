/*
 * Wires the providers behind a ListFragment page. Item-info suppliers for the title, context and
 * app name feed a HomeBindingProvider, and a scoped provider built from the empty state yields the
 * Logger2. A BundleProvider combines these with a DailyForecast context holder into the view-model
 * factory. The constructor only builds this graph, and values are obtained when bind() calls get()
 * and assigns the factory and view model to the fragment.
 */
package app.ui.pager;

import android.content.Context;

import app.base.component.ContextHolder;
import app.ad.cpu.data.CpuLoader;
import app.ad.cpu.data.HomeBindingProvider;
import app.ui.pager.Logger2;

public final class PopupComponent extends AbstractPageSource {
    public oOOO0OO0.OOO0.OOO0<ListFragment.PopupModel> popupModelProvider;
    public oOOO0OO0.OOO0.OOO0<CpuLoader> cpuLoaderProvider;

    public oOOO0OO0.OOO0.OOO0<Logger2> logProvider;

    public oOOO0OO0.OOO0.OOO0<ContextHolder> contextHolderProvider;

    public oOOO0OO0.OOO0.OOO0<String> titleProvider;

    public oOOO0OO0.OOO0.OOO0<String> appNameProvider;

    public oOOO0OO0.OOO0.OOO0<Context> contextProvider;

    public PopupComponent(ItemInfo itemInfo, EmptyState emptyState, Options options) {
        super();
        titleProvider = new NonNullStringProvider(itemInfo);
        contextProvider = new ContextProvider(itemInfo);
        appNameProvider = new AppNameProvider(itemInfo);

        // The three suppliers must be assigned before this point, because their current values are
        // passed in here.
        oOOO0OO0.OOO0.OOO0<CpuLoader> cachingProvider = new HomeBindingProvider(titleProvider, contextProvider, appNameProvider);
        // The wrapper is applied only when the provider is not already an oo0OOoOO.OOO0.OOO0, so
        // no provider is wrapped twice.
        if (!(cachingProvider instanceof oo0OOoOO.OOO0.OOO0)) {
            cachingProvider = new oo0OOoOO.OOO0.OOO0(cachingProvider);
        }
        cpuLoaderProvider = cachingProvider;

        oOOO0OO0.OOO0.OOO0<Logger2> logActivity2ScopedProvider = new ScopedValueProvider(emptyState, EmptyObjectProvider.InstanceHolder.INSTANCE);
        oOOO0OO0.OOO0.OOO0<Logger2> log2CachingProvider = !(logActivity2ScopedProvider instanceof oo0OOoOO.OOO0.OOO0)
                ? new oo0OOoOO.OOO0.OOO0(logActivity2ScopedProvider)
                : logActivity2ScopedProvider;
        logProvider = log2CachingProvider;

        contextHolderProvider = new DailyForecast(itemInfo);

        // The same wrapped logger provider instance serves both this bundle and logProvider, so
        // bind reads both values through one shared wrapper.
        oOOO0OO0.OOO0.OOO0<ListFragment.PopupModel> logActivity2BundleProvider = new BundleProvider((oOOO0OO0.OOO0.OOO0) cpuLoaderProvider, log2CachingProvider, contextHolderProvider);
        oOOO0OO0.OOO0.OOO0<ListFragment.PopupModel> logActivity2BundleCachingProvider = !(logActivity2BundleProvider instanceof oo0OOoOO.OOO0.OOO0)
                ? new oo0OOoOO.OOO0.OOO0(logActivity2BundleProvider)
                : logActivity2BundleProvider;
        popupModelProvider = logActivity2BundleCachingProvider;
    }

    @Override
    public void bind(ListFragment activity) {
        activity.viewModelFactory = popupModelProvider.get();
        activity.viewModel = logProvider.get();
    }

    public static final class Options {

    }
}
