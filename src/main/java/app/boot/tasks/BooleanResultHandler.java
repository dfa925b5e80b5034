package app.boot.tasks;

import app.logs.xlog.Logger2;
import app.debug.cache.EventBus;
import o0O0oO0O.OOO0.OOO0.oo000.OOO0;
import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2;

public final class BooleanResultHandler implements o00O0oOo_2 {
    public final PrefsHolder context;
    public final OOO0 task;

    public BooleanResultHandler(PrefsHolder userPreferences, OOO0 task) {
        this.context = userPreferences;
        this.task = task;
    }

    @Override
    public final void accept(Object obj) {
        PrefsHolder userPreferences = this.context;
        OOO0 runnable = this.task;
        if (!((Boolean) obj).booleanValue()) {
            Logger2 log = LogRegistry.createDefaultLog();
            // decode the XOR-chained text
            byte[] message = {};
            for (int k = 10; k >= 1; k--) {
                message[k] = (byte) (message[k] ^ message[k - 1]);
            }
            message[0] = (byte) (message[0] ^ 112);
            log.error(new String(message, oOooo0O.oo0OOoOO.OOO0.OOO0));
            // decode the XOR-chained text
            byte[] reason = {};
            for (int k = 17; k >= 1; k--) {
                reason[k] = (byte) (reason[k] ^ reason[k - 1]);
            }
            reason[0] = (byte) (reason[0] ^ 137);
            EventBus.logEvent(new String(reason, oOooo0O.oo0OOoOO.OOO0.OOO0), userPreferences.eventParams(4));
            return;
        }
        try {
            runnable.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
