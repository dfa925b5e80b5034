/*
 * Creates a new Handler bound to the main thread's Looper on every get() call; the module is only
 * checked for null and is never read.
 */
package app.di.component;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import javax.inject.Provider;

public final class MainHandlerProvider implements Provider {

    public final app.di.component.AppDependencies module;

    public MainHandlerProvider(
            app.di.component.AppDependencies module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        return new Handler(Looper.getMainLooper());
    }

}
