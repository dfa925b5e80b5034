package app.boot.tasks;

import app.logs.xlog.Logger2;
import app.debug.cache.EventBus;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

public final class BooleanResultHandler implements Consumer {
    public final PrefsHolder context;
    public final Action task;

    public BooleanResultHandler(PrefsHolder userPreferences, Action task) {
        this.context = userPreferences;
        this.task = task;
    }

    @Override
    public final void accept(Object obj) {
        PrefsHolder userPreferences = this.context;
        Action runnable = this.task;
        if (!((Boolean) obj).booleanValue()) {
            Logger2.NamedLogger log = LogRegistry.createDefaultLog();
            // decode the XOR-chained text
            byte[] message = {};
            for (int k = 10; k >= 1; k--) {
                message[k] = (byte) (message[k] ^ message[k - 1]);
            }
            message[0] = (byte) (message[0] ^ 112);
            log.error(new String(message, kotlin.text.Charsets.UTF_8));
            // decode the XOR-chained text
            byte[] reason = {};
            for (int k = 17; k >= 1; k--) {
                reason[k] = (byte) (reason[k] ^ reason[k - 1]);
            }
            reason[0] = (byte) (reason[0] ^ 137);
            EventBus.logEvent(new String(reason, kotlin.text.Charsets.UTF_8), userPreferences.eventParams(4));
            return;
        }
        try {
            runnable.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
