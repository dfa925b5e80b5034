/*
 * Supplier for the holder's base component as a ContextHolder; each get() reads it again and
 * throws NullPointerException if it is null, so callers never receive null.
 */
package app.ui.pager;

import java.util.Objects;

import app.base.component.ContextHolder;
import app.crypto.decode.Base64Decoder;
import app.util.function.ValueSupplier;

@SuppressWarnings("unchecked")
public final class NonNullProvider implements ValueSupplier<ContextHolder> {
    public final ItemMeta popupHolder;

    public NonNullProvider(ItemMeta popupHolder) {
        this.popupHolder = popupHolder;
    }

    @Override
    public ContextHolder get() {
        ContextHolder contextHolder = popupHolder.getBaseComponent();
        Objects.requireNonNull(contextHolder, Base64Decoder.decodeBase64Keyed(new byte[]{}, 255));
        return contextHolder;
    }
}
