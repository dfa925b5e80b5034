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
            SafeCallbacks.delegate.setActive(b);
        }
        catch (final Exception ex) {
            Logger2.printErrorStack(ex, "");
        }
        if (!result) {
            LockScreenManager lockScreenManager = LockScreenManager.instance;
            Logger2.NamedLogger log = LogRegistry.createDefaultLog();
            byte[] message = {};
            // undo the chained XOR encoding
            int previous;
            for (int index = 13; index >= 1; index = previous) {
                byte current = message[index];
                previous = index - 1;
                message[index] = (byte) (current ^ message[previous]);
            }
            message[0] = (byte) ((byte) 227 ^ message[0]);
            log.error(new String(message, Charsets.UTF_8));
            byte[] event = {};
            int eventPrevious;
            for (int index = 17; index >= 1; index = eventPrevious) {
                byte current = event[index];
                eventPrevious = index - 1;
                event[index] = (byte) (current ^ event[eventPrevious]);
            }
            event[0] = (byte) ((byte) 137 ^ event[0]);
            EventBus.broadcast(new String(event, Charsets.UTF_8), prefsHolder.buildParams(3));
        }
        Logger2.NamedLogger log = LogRegistry.createDefaultLog();
        byte[] message = {};
        int previous;
        for (int index = 20; index >= 1; index = previous) {
            byte current = message[index];
            previous = index - 1;
            message[index] = (byte) (current ^ message[previous]);
        }
        message[0] ^= (byte) 121;
        log.info(new String(message, Charsets.UTF_8));
        action.run();
    }
    public FinishHandler(final PrefsHolder host, final Action next) {
        this.host = host;
        this.next = next;
    }
}
