package app.ui.pager;

import app.crypto.decode.Base64Decoder;
import app.util.function.ValueSupplier;
import java.util.Objects;

public final class SourceStringProvider implements ValueSupplier {
    public final AppInfoProvider source;

    public SourceStringProvider(AppInfoProvider p) {
        source = p;
    }

    @Override
    public Object get() {
        String p = source.name;
        Objects.requireNonNull(p, Base64Decoder.decodeBase64Keyed(new byte[]{}, 233));
        return p;
    }
}
