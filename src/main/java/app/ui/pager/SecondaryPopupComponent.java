/*
 * Builds the same ListFragment wiring as PopupComponent from an AppInfoProvider. Its source string
 * becomes the feed source, an AdEventHandler plus an app-context wrapper yields the Logger2, and a
 * non-null base component supplies the context holder. All three feed a BundleProvider, and bind()
 * assigns its wrapped result as the fragment's view-model factory and the logger as its view
 * model.
 */
package app.ui.pager;

import app.base.component.ContextHolder;
import app.ui.pager.Logger2;

public final class SecondaryPopupComponent extends AbstractPageItem {

    public oOOO0OO0.OOO0.OOO0<ListFragment.PopupModel> popupModelProvider;

    public oOOO0OO0.OOO0.OOO0<Logger2> resourceProvider;

    public oOOO0OO0.OOO0.OOO0<DataBindingBase> stringWrapperProvider;

    public oOOO0OO0.OOO0.OOO0<String> titleProvider;

    public oOOO0OO0.OOO0.OOO0<AppContextHolder> appContextProvider;

    public oOOO0OO0.OOO0.OOO0<ContextHolder> contextHolderProvider;

    public SecondaryPopupComponent(AppInfoProvider appInfoProvider, AdEventHandler adEventHandler, Options options) {
        super();
        titleProvider = new SourceStringProvider(appInfoProvider);

        // StringWrapperProvider turns the title string into a feed-source object; the wrapper is
        // applied only if the provider is not already an oo0OOoOO.OOO0.OOO0.
        oOOO0OO0.OOO0.OOO0<DataBindingBase> cachingProvider = new StringWrapperProvider((oOOO0OO0.OOO0.OOO0<String>) titleProvider);
        if (!(cachingProvider instanceof oo0OOoOO.OOO0.OOO0)) {
            cachingProvider = new oo0OOoOO.OOO0.OOO0(cachingProvider);
        }
        stringWrapperProvider = cachingProvider;

        // 第一步：初始化 appContextProvider，依赖于 titleProvider
        appContextProvider = new WrappingStringProvider((oOOO0OO0.OOO0.OOO0<String>) titleProvider);

        // 第二步：初始化 logActivityProvider，依赖于 appContextProvider -> titleProvider
        oOOO0OO0.OOO0.OOO0<Logger2> logActivityProvider = new ResourceProvider(adEventHandler, (oOOO0OO0.OOO0.OOO0<AppContextHolder>) appContextProvider);

        oOOO0OO0.OOO0.OOO0<Logger2> log2CachingProvider = !(logActivityProvider instanceof oo0OOoOO.OOO0.OOO0)
                ? new oo0OOoOO.OOO0.OOO0(logActivityProvider)
                : logActivityProvider;
        resourceProvider = log2CachingProvider;

        contextHolderProvider = new NonNullProvider(appInfoProvider);

        // The logger wrapper passed here is the same instance stored in resourceProvider, so bind
        // reads both through one provider; the bundle is also wrapped before use.
        oOOO0OO0.OOO0.OOO0<ListFragment.PopupModel> logActivity2BundleProvider = new BundleProvider((oOOO0OO0.OOO0.OOO0) stringWrapperProvider, log2CachingProvider, contextHolderProvider);
        oOOO0OO0.OOO0.OOO0<ListFragment.PopupModel> logActivity2BundleCachingProvider = !(logActivity2BundleProvider instanceof oo0OOoOO.OOO0.OOO0)
                ? new oo0OOoOO.OOO0.OOO0(logActivity2BundleProvider)
                : logActivity2BundleProvider;
        popupModelProvider = logActivity2BundleCachingProvider;
    }

    @Override
    public void bind(ListFragment activity) {
        activity.viewModelFactory = popupModelProvider.get();
        activity.viewModel = resourceProvider.get();
    }

    public static final class Options {

    }
}
