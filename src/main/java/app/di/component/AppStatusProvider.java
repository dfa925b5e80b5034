/*
 * Supplies the ForegroundChecker held in the module's appStatus field, reading it again on each
 * get() call.
 */
package app.di.component;

import app.base.component.ForegroundChecker;

import java.util.Objects;

import javax.inject.Provider;

public final class AppStatusProvider implements Provider {

    public final app.di.component.AppDependencies module;

    public AppStatusProvider(
            app.di.component.AppDependencies module) {
        this.module = module;
    }

    @Override
    public Object get() {
        ForegroundChecker appStatus = module.appStatus;
        // A null field throws NullPointerException here rather than passing null to callers.
        Objects.requireNonNull(appStatus, "Cannot return null from a non-@Nullable @Provides method");
        return appStatus;
    }

}
