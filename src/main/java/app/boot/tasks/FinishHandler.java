/*
 * Consumes the Boolean from the lock check. It first passes the value to
 * SafeCallbacks.delegate.setActive and logs any exception instead of failing. On FALSE it also
 * logs an error and broadcasts an event with buildParams(3). In either case it logs and then runs
 * next last, so the chain continues whatever the result was.
 */
package app.boot.tasks;

import java.util.Objects;

import app.debug.cache.EventBus;
import app.logs.xlog.Logger2;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.text.Charsets;

public final class FinishHandler implements Consumer {
    public final PrefsHolder host;
    public final Action next;
    @Override
    public final void accept(final Object o) throws Throwable {
        PrefsHolder prefsHolder = this.host;
        Action action = this.next;
        Boolean result = (Boolean) o;
        Objects.requireNonNull(prefsHolder);
        SafeCallbacks safeCallbacks = SafeCallbacks.INSTANCE;
        boolean b = result;
        try {
            // The try keeps a failing delegate from stopping the broadcast and the next action
            // below.
            SafeCallbacks.delegate.setActive(b);
        }
        catch (final Exception ex) {
            Logger2.printErrorStack(ex, "");
        }
        if (!result) {
            LockScreenManager lockScreenManager = LockScreenManager.instance;
            Logger2.NamedLogger log = LogRegistry.createDefaultLog();
            log.error(app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 227));
            // The code 3 tells this case apart from the 2 and 5 that OnResultConsumer and
            // OnSuccessConsumer pass to buildParams.
            EventBus.broadcast(app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 137), prefsHolder.buildParams(3));
        }
        Logger2.NamedLogger log = LogRegistry.createDefaultLog();
        log.info(app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 121));
        // An exception from next propagates out of accept, which declares throws Throwable.
        action.run();
    }
    public FinishHandler(final PrefsHolder host, final Action next) {
        this.host = host;
        this.next = next;
    }
}
