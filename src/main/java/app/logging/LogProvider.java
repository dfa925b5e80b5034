package app.logging;

import com.dn.dg.delegate.LogDelegate;

import app.codec.StringCodec;
import app.delegate.DelegateHolder;
import app.weather.base.StringDecoder;

import app.runtime.intrinsics.NullChecks;

public final class LogProvider {
    public static final LogProvider INSTANCE = new LogProvider();

    public final LogDelegate getLogDelegate() {
        LogDelegate logDelegate = DelegateHolder.logDelegate;
        if (logDelegate != null) {
            return logDelegate;
        }
        NullChecks.throwUninitializedProperty(((StringDecoder) StringCodec.decoder).decode(new byte[]{}));
        throw null;
    }
}
