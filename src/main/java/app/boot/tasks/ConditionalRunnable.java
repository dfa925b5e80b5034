package app.boot.tasks;

import app.ads.config.RemoteConfig;
import app.config.online.ConfigPayload;
import app.config.online.SessionManager;
import app.debug.cache.EventBus;
import o0O0oO0O.OOO0.OOO0.oo000.OOO0;

public final class ConditionalRunnable implements OOO0 {
    public final PrefsHolder context;
    public final OOO0 onSuccess;

    public ConditionalRunnable(PrefsHolder userPreferences, OOO0 onSuccess) {
        this.context = userPreferences;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void run() {
        PrefsHolder preferences = this.context;
        OOO0 next = this.onSuccess;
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
            EventBus.logEvent(new String(message, oOooo0O.oo0OOoOO.OOO0.OOO0), preferences.eventParams(131));
        }
    }
}
