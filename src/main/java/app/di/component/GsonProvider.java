/*
 * Creates a Gson with default settings and stores it in the static GsonHolder.gson field, so that
 * field refers to the same instance this provider returns.
 */
package app.di.component;

import app.util.json.GsonHolder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Objects;

import javax.inject.Provider;

public final class GsonProvider implements Provider {

    public final app.di.component.AppDependencies module;

    public GsonProvider(
            app.di.component.AppDependencies module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        // Each call builds a new Gson; when wrapped in DoubleCheck, as in the component, this runs
        // only once.
        Gson gson = new GsonBuilder().create();
        // Share the created instance with the global holder
        if (GsonHolder.gson != gson) {
            GsonHolder.gson = gson;
        }
        return gson;
    }

}
