package lib.common.log.delegate.ext;

import com.dn.dg.delegate.LogDelegate;

import app.codec.StringCodec;
import app.weather.base.StringDecoder;

/** Writes to a log delegate; bit 1 of the mask takes the default tag, bit 4 the default level (4). */
public final class LogDelegateExt {
    private LogDelegateExt() {
    }

    public static void log(LogDelegate delegate, String tag, String message, int level, int mask) {
        String resolvedTag = (mask & 1) != 0 ? ((StringDecoder) StringCodec.decoder).decode(new byte[]{}) : tag;
        delegate.log(resolvedTag, message, (mask & 4) != 0 ? 4 : level);
    }
}
