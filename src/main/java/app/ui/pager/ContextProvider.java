/*
 * Supplier that returns the holder's base-component Context, read again on every get(); it throws
 * NullPointerException when that context is null instead of returning null.
 */
package app.ui.pager;

import android.content.Context;

import java.util.Objects;

import app.crash.util.CrashUtils;
import app.util.function.ValueSupplier;

@SuppressWarnings("unchecked")
public final class ContextProvider implements ValueSupplier {
    public final ItemInfo holder;

    public ContextProvider(ItemInfo holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        Context context = holder.getBaseComponent().getContext();
        Objects.requireNonNull(context, CrashUtils.xorDecodeString(new byte[]{}, 40));
        return context;
    }
}
