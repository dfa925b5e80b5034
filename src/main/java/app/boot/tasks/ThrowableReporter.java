package app.boot.tasks;

import app.logs.xlog.Logger2;
import io.reactivex.rxjava3.functions.Consumer;

public final class ThrowableReporter implements Consumer {
    public static final ThrowableReporter INSTANCE = new ThrowableReporter();
    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        PrefsHolder instance = PrefsHolder.instance;
        Logger2.NamedLogger log = LogRegistry.createDefaultLog();
        // decode the XOR-chained text
        byte[] message = {};
        for (int k = 16; k >= 1; k--) {
            message[k] = (byte) (message[k] ^ message[k - 1]);
        }
        message[0] = (byte) (message[0] ^ 28);
        log.printErrorStack(th, new String(message, kotlin.text.Charsets.UTF_8));
    }
}
