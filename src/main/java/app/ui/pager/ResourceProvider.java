package app.ui.pager;

import app.crash.util.CrashUtils;
import app.runtime.intrinsics.NullChecks;
import app.util.function.ValueSupplier;
import java.util.Objects;

public final class ResourceProvider implements ValueSupplier {
    public final AdEventHandler helper;
    public final ValueSupplier<AppContextHolder> inner;

    public ResourceProvider(AdEventHandler h, ValueSupplier<AppContextHolder> i) {
        helper = h;
        inner = i;
    }

    @Override
    public Object get() {
        AdEventHandler h = helper;
        AppContextHolder i = inner.get();
        Objects.requireNonNull(h);
        NullChecks.checkNotNullParameter(i, CrashUtils.xorDecodeString(new byte[]{}, 1));
        CrashUtils.xorDecodeString(new byte[]{}, 185);
        return i;
    }
}
