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
        Boolean result = (Boolean) o;
        Objects.requireNonNull(host);
        if (result) {
            callback.run();
            return;
        }
        Logger2.NamedLogger log = LogRegistry.createDefaultLog();
        byte[] message = {};
        // undo the chained XOR encoding
        int previous;
        for (int index = 33; index >= 1; index = previous) {
            byte current = message[index];
            previous = index - 1;
            message[index] = (byte) (current ^ message[previous]);
        }
        message[0] = (byte) ((byte) 229 ^ message[0]);
        log.warn(new String(message, Charsets.UTF_8));
        byte[] event = {};
        int eventPrevious;
        for (int index = 17; index >= 1; index = eventPrevious) {
            byte current = event[index];
            eventPrevious = index - 1;
            event[index] = (byte) (current ^ event[eventPrevious]);
        }
        event[0] = (byte) ((byte) 137 ^ event[0]);
        EventBus.broadcast(new String(event, Charsets.UTF_8), host.buildParams(2));
    }
    public OnResultConsumer(final PrefsHolder host, final Runnable callback) {
        this.host = host;
        this.callback = callback;
    }
}
