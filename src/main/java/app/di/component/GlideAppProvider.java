/*
 * Produces the Glide request object for the application, taking the Application from a supplied
 * provider rather than from the module.
 */
package app.di.component;

import android.app.Application;

import app.image.loader.GlideRequests;

import com.bumptech.glide.Glide;

import java.util.Objects;

import javax.inject.Provider;

public final class GlideAppProvider implements Provider {

    public final app.di.component.AppDependencies module;

    public final Provider<Application> applicationProvider;

    public GlideAppProvider(
            app.di.component.AppDependencies module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        Application application = applicationProvider.get();
        Objects.requireNonNull(module);
        // The cast succeeds only when Glide.with actually returns a GlideRequests; otherwise it
        // throws ClassCastException.
        GlideRequests glideRequests = (GlideRequests) Glide.with(application);
        return glideRequests;
    }

}
