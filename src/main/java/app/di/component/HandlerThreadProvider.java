/*
 * Supplies the HandlerThread kept by WorkHandlerHolder, reading it from the holder on each get()
 * call; the module is only checked for null.
 */
package app.di.component;

import android.os.HandlerThread;

import app.cache.util.WorkHandlerHolder;

import java.util.Objects;

import javax.inject.Provider;

public final class HandlerThreadProvider implements Provider {

    public final app.di.component.AppDependencies module;

    public HandlerThreadProvider(
            app.di.component.AppDependencies module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        // The cast fails with ClassCastException if the holder hands back another type.
        HandlerThread value = (HandlerThread) WorkHandlerHolder.INSTANCE.getHandlerThread();
        Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

}
