/*
 * Builds a fresh CpuLoader on every get call from the current values of three injected suppliers,
 * read in this order: contextSupplier (a String), dialogSupplier (a Context), then tagSupplier (a
 * String). Nothing is cached, so each call can see new values.
 */
package app.ad.cpu.data;

import android.content.Context;

import app.util.function.ValueSupplier;

public final class HomeBindingProvider implements ValueSupplier {
    public final ValueSupplier<String> contextSupplier;
    public final ValueSupplier<Context> dialogSupplier;
    public final ValueSupplier<String> tagSupplier;

    public HomeBindingProvider(ValueSupplier<String> valueSupplier, ValueSupplier<Context> valueSupplier2, ValueSupplier<String> valueSupplier3) {
        this.contextSupplier = valueSupplier;
        this.dialogSupplier = valueSupplier2;
        this.tagSupplier = valueSupplier3;
    }

    @Override // app.util.function.ValueSupplier
    public Object get() {
        return new CpuLoader(this.contextSupplier.get(), this.dialogSupplier.get(), this.tagSupplier.get());
    }
}
