/*
 * Runs a Runnable only when it receives TRUE, and then returns at once. On FALSE it logs a warning
 * and broadcasts an event with host.buildParams(2), and the callback is not run.
 */
package app.boot.tasks;

import java.util.Objects;

import app.debug.cache.EventBus;
import app.logs.xlog.Logger2;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.text.Charsets;

public final class OnResultConsumer implements Consumer {
    public final PrefsHolder host;
    public final Runnable callback;
    @Override
    public final void accept(final Object o) {
        PrefsHolder host = this.host;
        Runnable callback = this.callback;
        // The if unboxes this value, so a null result throws NullPointerException there.
        Boolean result = (Boolean) o;
        Objects.requireNonNull(host);
        if (result) {
            callback.run();
            return;
        }
        Logger2.NamedLogger log = LogRegistry.createDefaultLog();
        log.warn(app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 229));
        EventBus.broadcast(app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 137), host.buildParams(2));
    }
    public OnResultConsumer(final PrefsHolder host, final Runnable callback) {
        this.host = host;
        this.callback = callback;
    }
}
