/*
 * Consumes a Boolean: true runs the stored Runnable, while false only logs a warning built from a
 * fixed byte table.
 */
package app.boot.tasks;

import app.logs.xlog.Logger2;
import io.reactivex.rxjava3.functions.Consumer;

public final class ConditionalRunner implements Consumer {
    public final Runnable action;
    @Override
    public final void accept(Object obj) {
        Runnable next = this.action;
        // Unboxing expects a non-null Boolean; null throws NullPointerException.
        if (!((Boolean) obj).booleanValue()) {
            Logger2.NamedLogger log = LogRegistry.createDefaultLog();
            // decode the XOR-chained text
            byte[] message = {};
            for (int k = 19; k >= 1; k--) {
                message[k] = (byte) (message[k] ^ message[k - 1]);
            }
            message[0] = (byte) (message[0] ^ 89);
            log.warn(new String(message, kotlin.text.Charsets.UTF_8));
        } else {
            next.run();
        }
    }

    public ConditionalRunner(Runnable action) {
        this.action = action;
    }
}
