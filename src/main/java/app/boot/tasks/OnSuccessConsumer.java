/*
 * Reacts to a Boolean in two opposite ways. TRUE logs an error and broadcasts an event built from
 * buildParams(5). FALSE sets the host's pendingReport flag and then calls reportStatus.
 */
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
            log.error(app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 1));
            EventBus.broadcast(app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 137), prefsHolder.buildParams(5));
        } else {
            // pendingReport is set first, so it is already true while reportStatus runs.
            prefsHolder.pendingReport = true;
            prefsHolder.reportStatus();
        }
    }
    public OnSuccessConsumer(PrefsHolder prefsHolder) {
        this.host = prefsHolder;
    }
}
