package app.ui.pager;

import java.util.Objects;

import app.base.component.ContextHolder;
import app.crypto.decode.Base64Decoder;

@SuppressWarnings("unchecked")
public final class NonNullProvider implements oOOO0OO0.OOO0.OOO0 {
    public final AppInfoProvider popupHolder;

    public NonNullProvider(AppInfoProvider popupHolder) {
        this.popupHolder = popupHolder;
    }

    @Override
    public Object get() {
        ContextHolder contextHolder = popupHolder.contextHolder;
        Objects.requireNonNull(contextHolder, Base64Decoder.decodeBase64Keyed(new byte[]{}, 255));
        return contextHolder;
    }
}
