/*
 * Supplies the Application reached through the module's AppInitializer, looking it up on each
 * get() call.
 */
package app.di.component;

import android.app.Application;

import java.util.Objects;

import javax.inject.Provider;

public final class ApplicationProvider implements Provider {

    public final app.di.component.AppDependencies module;

    public ApplicationProvider(
            app.di.component.AppDependencies module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // If module.appInitializer itself is null, this line throws NullPointerException before
        // the null check below runs.
        Application application = module.appInitializer.application;
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }

}
