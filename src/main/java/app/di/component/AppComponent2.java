/*
 * Builds the app-wide dependency graph from one AppDependencies module and hands out its shared
 * objects. The constructor calls initialize, which wraps each provider in DoubleCheck so that the
 * first get() computes the value and every later get() returns that same instance. Each getter
 * only calls get() on its provider, so nothing is created until it is first asked for.
 */
package app.di.component;

import android.app.Application;
import android.content.Context;

import app.base.component.AppInitializer;
import app.base.component.ForegroundChecker;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AppComponent2 implements AppComponent {

    public Provider<ForegroundChecker> appStatusProvider;

    public Provider<Application> applicationProvider;

    public Provider<AppInitializer> appInfoProvider;

    public Provider<Context> contextProvider;

    public Provider<Gson> gsonProvider;

    public AppComponent2(
            AppDependencies module,
            AppComponent2$Builder builder) {
        initialize(module);
    }

    private void initialize(AppDependencies module) {
        // applicationProvider must be assigned before the Glide provider is built, because that
        // provider receives this field's value at construction and would otherwise hold null.
        this.applicationProvider = DoubleCheck.provider(new ApplicationProvider(module));
        this.appInfoProvider = DoubleCheck.provider(new AppInfoProvider(module));
        this.contextProvider = DoubleCheck.provider(new ContextProvider(module));
        // These providers are built but not kept by the component
        DoubleCheck.provider(new HandlerThreadProvider(module));
        DoubleCheck.provider(new MainHandlerProvider(module));
        this.appStatusProvider = DoubleCheck.provider(new AppStatusProvider(module));
        this.gsonProvider = DoubleCheck.provider(new GsonProvider(module));
        DoubleCheck.provider(new GlideAppProvider(module, applicationProvider));
    }

    @Override
    public Gson getGson() {
        return gsonProvider.get();
    }

    @Override
    public ForegroundChecker getAppStatus() {
        return appStatusProvider.get();
    }

    @Override
    public Context getContext() {
        // The context and application providers are cached separately, but both read
        // module.appInitializer.application.
        return contextProvider.get();
    }

    @Override
    public AppInitializer getBaseApp() {
        return appInfoProvider.get();
    }

    @Override
    public Application getApplication() {
        return applicationProvider.get();
    }

}
