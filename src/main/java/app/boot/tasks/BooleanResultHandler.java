/*
 * Turns the Boolean that CallableChain's start check delivers into either running the stored
 * action or stopping with a record. On false it logs an error and reports an event built from the
 * preferences with code 4. On true it runs the action and prints any thrown error instead of
 * passing it on.
 */
package app.boot.tasks;

import app.logs.xlog.Logger2;
import app.debug.cache.EventBus;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

public final class BooleanResultHandler implements Consumer {
    public final PrefsHolder context;
    public final Action task;

    public BooleanResultHandler(PrefsHolder userPreferences, Action task) {
        this.context = userPreferences;
        this.task = task;
    }

    @Override
    public final void accept(Object obj) {
        PrefsHolder userPreferences = this.context;
        Action runnable = this.task;
        // The cast and unboxing expect a non-null Boolean: any other type throws
        // ClassCastException, and null throws NullPointerException.
        if (!((Boolean) obj).booleanValue()) {
            Logger2.NamedLogger log = LogRegistry.createDefaultLog();
            // decode the XOR-chained text
            log.error(app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 112));
            // decode the XOR-chained text
            EventBus.logEvent(app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 137), userPreferences.eventParams(4));
            return;
        }
        try {
            runnable.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
