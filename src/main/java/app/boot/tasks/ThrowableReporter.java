package app.boot.tasks;

import app.logs.xlog.Logger2;
import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2;

public final class ThrowableReporter implements o00O0oOo_2 {
    public static final ThrowableReporter INSTANCE = new ThrowableReporter();
    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        PrefsHolder instance = PrefsHolder.instance;
        Logger2 log = LogRegistry.createDefaultLog();
        // decode the XOR-chained text
        byte[] message = {};
        for (int k = 16; k >= 1; k--) {
            message[k] = (byte) (message[k] ^ message[k - 1]);
        }
        message[0] = (byte) (message[0] ^ 28);
        log.printErrorStack(th, new String(message, oOooo0O.oo0OOoOO.OOO0.OOO0));
    }
}
