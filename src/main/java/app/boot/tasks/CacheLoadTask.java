/*
 * Runs one boot step that reads a value from the current session's boot config and turns it into a
 * single Boolean for a BooleanResultHandler built from host and callback. A positive value is
 * checked by ElapsedChecker against the time from DeviceInfo.currentTime(). A missing session, a
 * missing config, or a value of zero or less skips that check and emits TRUE. A failed time lookup
 * also becomes TRUE, and errors that reach subscribe go to ErrorIgnorer.
 */
package app.boot.tasks;

import java.util.Objects;

import app.ads.config.RemoteConfig;
import app.config.online.ConfigPayload;
import app.config.online.SessionManager;
import app.crypto.decode.Base64Decoder;
import app.debug.cache.DeviceInfo;
import app.logs.xlog.Logger2;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class CacheLoadTask implements Action {
    public final PrefsHolder host;
    public final Action callback;
    @Override
    public final void run() {
        final PrefsHolder host = this.host;
        final Action callback = this.callback;
        Objects.requireNonNull(host);
        final LockScreenManager instance = LockScreenManager.instance;
        final ConfigPayload currentSession = SessionManager.INSTANCE.currentSession();
        RemoteConfig bootConfig;
        long lastVisitEpoch;
        // With no session or no boot config the value falls back to -1, so the branch that emits
        // TRUE directly is taken.
        if (currentSession != null && (bootConfig = currentSession.getBootConfig()) != null) {
            lastVisitEpoch = bootConfig.getTertiaryHostAlt();
        } else {
            lastVisitEpoch = -1L;
        }
        Observable<Boolean> source;
        if (lastVisitEpoch > 0L) {
            // onErrorReturnItem turns a failed time lookup into TRUE, the same result as having no
            // usable value.
            source = DeviceInfo.currentTime().map(new ElapsedChecker<>(lastVisitEpoch)).onErrorReturnItem(Boolean.TRUE).toObservable();
            Intrinsics.checkNotNullExpressionValue(source, Base64Decoder.decodeBase64Keyed(new byte[]{}, 165));
        }
        else {
            Logger2.NamedLogger log = LogRegistry.INSTANCE.getDefaultLog();
            log.debug(app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 55));
            // Emitting TRUE directly means the handler still runs when there is nothing to compare
            // against.
            source = Observable.just(Boolean.TRUE);
            Intrinsics.checkNotNullExpressionValue(source, Base64Decoder.decodeBase64Keyed(new byte[]{}, 221));
        }
        source.subscribe(new BooleanResultHandler(host, callback), ErrorIgnorer.INSTANCE);
    }
    public CacheLoadTask(final PrefsHolder host, final Action callback) {
        this.host = host;
        this.callback = callback;
    }
}
