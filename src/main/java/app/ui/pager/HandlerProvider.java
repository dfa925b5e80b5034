/*
 * Returns the item's base component holder, throwing a NullPointerException instead of returning
 * null.
 */
package app.ui.pager;

import app.base.component.ContextHolder;
import app.crash.util.CrashUtils;
import app.util.function.ValueSupplier;
import java.util.Objects;

public final class HandlerProvider implements ValueSupplier {
    public final ItemInfo config;

    public HandlerProvider(ItemInfo c) {
        config = c;
    }

    @Override
    public Object get() {
        ContextHolder c = config.getBaseComponent();
        // The message is decoded before the null check runs, whether or not the holder is null.
        Objects.requireNonNull(c, CrashUtils.xorDecodeString(new byte[]{}, 108));
        return c;
    }
}
