package app.boot.tasks;

import app.debug.cache.EventBus;
import app.logs.xlog.Logger2;
import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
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
        EventBus.logEvent(new String(message, kotlin.text.Charsets.UTF_8), preferences.eventParams(6));
        Logger2.NamedLogger log = LogRegistry.createDefaultLog();
        // decode the XOR-chained text
        byte[] detail = {};
        for (int k = 14; k >= 1; k--) {
            detail[k] = (byte) (detail[k] ^ detail[k - 1]);
        }
        detail[0] = (byte) (detail[0] ^ 235);
        log.printErrorStack(error, new String(detail, kotlin.text.Charsets.UTF_8));
        SafeCallbacks.INSTANCE.onFailure(error);
    }

    public ErrorLogConsumer(PrefsHolder preferences) {
        this.context = preferences;
    }
}
