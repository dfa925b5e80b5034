package app.boot.tasks;

import java.util.Objects;

import app.debug.cache.EventBus;
import app.logs.xlog.Logger2;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.text.Charsets;

public final class OnSuccessConsumer implements Consumer {
    public final PrefsHolder host;
    @Override
    public final void accept(final Object o) {
        PrefsHolder prefsHolder = this.host;
        Boolean b = (Boolean) o;
        Objects.requireNonNull(prefsHolder);
        if (b) {
            Logger2.NamedLogger log = LogRegistry.createDefaultLog();
            byte[] message = {};
            // undo the chained XOR encoding
            int previous;
            for (int index = 25; index >= 1; index = previous) {
                byte current = message[index];
                previous = index - 1;
                message[index] = (byte) (current ^ message[previous]);
            }
            message[0] ^= (byte) 1;
            log.error(new String(message, Charsets.UTF_8));
            byte[] event = {};
            int eventPrevious;
            for (int index = 17; index >= 1; index = eventPrevious) {
                byte current = event[index];
                eventPrevious = index - 1;
                event[index] = (byte) (current ^ event[eventPrevious]);
            }
            event[0] ^= (byte) 137;
            EventBus.broadcast(new String(event, Charsets.UTF_8), prefsHolder.buildParams(5));
        } else {
            prefsHolder.pendingReport = true;
            prefsHolder.reportStatus();
        }
    }
    public OnSuccessConsumer(PrefsHolder prefsHolder) {
        this.host = prefsHolder;
    }
}
