/*
 * Supplies the AppInitializer stored on the AppDependencies module, reading the field on each call
 * and failing fast when it is null.
 */
package app.di.component;

import app.base.component.AppInitializer;

import java.util.Objects;

import javax.inject.Provider;

public final class AppInfoProvider implements Provider {

    public final app.di.component.AppDependencies module;

    public AppInfoProvider(
            app.di.component.AppDependencies module) {
        this.module = module;
    }

    @Override
    public Object get() {
        AppInitializer appInitializer = module.appInitializer;
        // Throws NullPointerException with this message if the module's field was never set.
        Objects.requireNonNull(appInitializer, "Cannot return null from a non-@Nullable @Provides method");
        return appInitializer;
    }

}
