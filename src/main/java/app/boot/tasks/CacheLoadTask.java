package app.boot.tasks;

import java.util.Objects;

import app.ads.config.RemoteConfig;
import app.config.online.ConfigPayload;
import app.config.online.SessionManager;
import app.crypto.decode.Base64Decoder;
import app.debug.cache.DeviceInfo;
import app.logs.xlog.Logger2;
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
        if (currentSession != null && (bootConfig = currentSession.getBootConfig()) != null) {
            lastVisitEpoch = bootConfig.getTertiaryHostAlt();
        } else {
            lastVisitEpoch = -1L;
        }
        o0O0oO0O.OOO0.OOO0.oO0OOOo0.o0OoOO00_2 source;
        if (lastVisitEpoch > 0L) {
            source = DeviceInfo.currentTime().o00O0oOo(new ElapsedChecker<>(lastVisitEpoch)).oO0OOOo(Boolean.TRUE).oooO0o0O();
            Intrinsics.checkNotNullExpressionValue(source, Base64Decoder.decodeBase64Keyed(new byte[]{}, 165));
        }
        else {
            Logger2.NamedLogger log = LogRegistry.INSTANCE.getDefaultLog();
            log.debug(app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 55));
            source = o0O0oO0O.OOO0.OOO0.oO0OOOo0.o0OoOO00_2.o00O0O0o(Boolean.TRUE);
            Intrinsics.checkNotNullExpressionValue(source, Base64Decoder.decodeBase64Keyed(new byte[]{}, 221));
        }
        source.o0OoOO00(new BooleanResultHandler(host, callback), ErrorIgnorer.INSTANCE,
                o0O0oO0O.OOO0.OOO0.o00O0oOo.oO0OOOo0.OOO0.oo0O0o0O);
    }
    public CacheLoadTask(final PrefsHolder host, final Action callback) {
        this.host = host;
        this.callback = callback;
    }
}
