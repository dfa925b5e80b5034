/*
 * Supplies the item's destination string, throwing a NullPointerException when it is null, so get
 * never returns null.
 */
package app.ui.pager;

import app.crypto.decode.Base64Decoder;
import app.util.function.ValueSupplier;
import java.util.Objects;

public final class AppNameProvider implements ValueSupplier {
    public final ItemInfo config;

    public AppNameProvider(ItemInfo c) {
        config = c;
    }

    @Override
    public Object get() {
        String p = config.getDestination();
        // The message argument is decoded on every call, even when the check passes, because Java
        // evaluates it before requireNonNull runs.
        Objects.requireNonNull(p, Base64Decoder.decodeBase64Keyed(new byte[]{}, 32));
        return p;
    }
}
