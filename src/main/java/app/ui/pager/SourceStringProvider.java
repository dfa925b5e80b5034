/*
 * Returns the metadata item's name, throwing a NullPointerException when the name is null.
 */
package app.ui.pager;

import app.crypto.decode.Base64Decoder;
import app.util.function.ValueSupplier;
import java.util.Objects;

public final class SourceStringProvider implements ValueSupplier<String> {
    public final ItemMeta source;

    public SourceStringProvider(ItemMeta p) {
        source = p;
    }

    @Override
    public String get() {
        String p = source.getName();
        // The message is decoded on every call, before the null check runs.
        Objects.requireNonNull(p, Base64Decoder.decodeBase64Keyed(new byte[]{}, 233));
        return p;
    }
}
