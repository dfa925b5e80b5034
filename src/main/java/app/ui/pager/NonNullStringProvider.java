/*
 * Supplier for the holder's name, read on every get(); a null name throws NullPointerException
 * instead of being returned.
 */
package app.ui.pager;

import java.util.Objects;

import app.crash.util.CrashUtils;
import app.util.function.ValueSupplier;

@SuppressWarnings("unchecked")
public final class NonNullStringProvider implements ValueSupplier {
    public final ItemInfo holder;

    public NonNullStringProvider(ItemInfo holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        String title = holder.getName();
        Objects.requireNonNull(title, CrashUtils.xorDecodeString(new byte[]{}, 209));
        return title;
    }
}
