/*
 * Gates the next step on a remote flag: it reads the current session's boot config and runs
 * onSuccess only when the feed flag is true. Otherwise it reports an event with code 131 and the
 * chain stops here.
 */
package app.boot.tasks;

import app.ads.config.RemoteConfig;
import app.config.online.ConfigPayload;
import app.config.online.SessionManager;
import app.debug.cache.EventBus;
import io.reactivex.rxjava3.functions.Action;

public final class ConditionalRunnable implements Action {
    public final PrefsHolder context;
    public final Action onSuccess;

    public ConditionalRunnable(PrefsHolder userPreferences, Action onSuccess) {
        this.context = userPreferences;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void run() throws Throwable {
        PrefsHolder preferences = this.context;
        Action next = this.onSuccess;
        LockScreenManager lockScreenManager = LockScreenManager.instance;
        boolean enabled = false;
        ConfigPayload payload = SessionManager.INSTANCE.currentSession();
        // A missing session or a missing boot config both leave enabled at false, so either case
        // takes the reporting branch.
        RemoteConfig bootConfig = (payload != null) ? payload.getBootConfig() : null;
        if (bootConfig != null) {
            enabled = bootConfig.isFeedFlag();
        }
        if (enabled) {
            // Exceptions from the next action are not caught here; run declares Throwable, so they
            // propagate to the caller.
            next.run();
        } else {
            // decode the XOR-chained text
            EventBus.logEvent(app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 137), preferences.eventParams(131));
        }
    }
}
