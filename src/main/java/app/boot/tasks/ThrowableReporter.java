/*
 * Shared error consumer that logs each Throwable's stack together with a fixed message.
 * StartupProbe passes it as the error callback of its probe subscription.
 */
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
        log.printErrorStack(th, app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 28));
    }
}
