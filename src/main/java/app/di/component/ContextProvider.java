/*
 * Supplies a Context by returning the Application held by the module's AppInitializer, the same
 * lookup ApplicationProvider performs; the component stores it as a Provider<Context>.
 */
package app.di.component;

import android.app.Application;

import java.util.Objects;

import javax.inject.Provider;

public final class ContextProvider implements Provider {

    public final app.di.component.AppDependencies module;

    public ContextProvider(
            app.di.component.AppDependencies module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Application application = module.appInitializer.application;
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }

}
