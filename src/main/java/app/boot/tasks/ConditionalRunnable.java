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
    public final void run() {
        PrefsHolder preferences = this.context;
        Action next = this.onSuccess;
        LockScreenManager lockScreenManager = LockScreenManager.instance;
        boolean enabled = false;
        ConfigPayload payload = SessionManager.INSTANCE.currentSession();
        RemoteConfig bootConfig = (payload != null) ? payload.getBootConfig() : null;
        if (bootConfig != null) {
            enabled = bootConfig.isFeedFlag();
        }
        if (enabled) {
            next.run();
        } else {
            // decode the XOR-chained text
            byte[] message = {};
            for (int k = 17; k >= 1; k--) {
                message[k] = (byte) (message[k] ^ message[k - 1]);
            }
            message[0] = (byte) (message[0] ^ 137);
            EventBus.logEvent(new String(message, kotlin.text.Charsets.UTF_8), preferences.eventParams(131));
        }
    }
}
