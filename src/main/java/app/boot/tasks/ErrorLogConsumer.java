/*
 * Error consumer: for each Throwable it reports an event with code 6, logs the stack with a fixed
 * message, then forwards the error to SafeCallbacks.INSTANCE.onFailure.
 */
package app.boot.tasks;

import app.debug.cache.EventBus;
import app.logs.xlog.Logger2;
import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public final PrefsHolder context;
    @Override
    public final void accept(Object throwable) {
        PrefsHolder preferences = this.context;
        Throwable error = (Throwable) throwable;
        // decode the XOR-chained text
        EventBus.logEvent(app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 137), preferences.eventParams(6));
        Logger2.NamedLogger log = LogRegistry.createDefaultLog();
        // decode the XOR-chained text
        log.printErrorStack(error, app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 235));
        // Forwarding comes last, so the event and the log are already recorded even if onFailure
        // throws.
        SafeCallbacks.INSTANCE.onFailure(error);
    }

    public ErrorLogConsumer(PrefsHolder preferences) {
        this.context = preferences;
    }
}
