package app.boot.tasks;

import app.debug.cache.EventBus;
import app.logs.xlog.Logger2;
import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2;

public final class ErrorLogConsumer implements o00O0oOo_2 {
    public final PrefsHolder context;
    @Override
    public final void accept(Object throwable) {
        PrefsHolder preferences = this.context;
        Throwable error = (Throwable) throwable;
        // decode the XOR-chained text
        byte[] message = {};
        for (int k = 17; k >= 1; k--) {
            message[k] = (byte) (message[k] ^ message[k - 1]);
        }
        message[0] = (byte) (message[0] ^ 137);
        EventBus.logEvent(new String(message, oOooo0O.oo0OOoOO.OOO0.OOO0), preferences.eventParams(6));
        Logger2 log = LogRegistry.createDefaultLog();
        // decode the XOR-chained text
        byte[] detail = {};
        for (int k = 14; k >= 1; k--) {
            detail[k] = (byte) (detail[k] ^ detail[k - 1]);
        }
        detail[0] = (byte) (detail[0] ^ 235);
        log.printErrorStack(error, new String(detail, oOooo0O.oo0OOoOO.OOO0.OOO0));
        SafeCallbacks.INSTANCE.onFailure(error);
    }

    public ErrorLogConsumer(PrefsHolder preferences) {
        this.context = preferences;
    }
}
