package app.boot.tasks;

import app.logs.xlog.Logger2;
import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2;

public final class ConditionalRunner implements o00O0oOo_2 {
    public final Runnable action;
    @Override
    public final void accept(Object obj) {
        Runnable next = this.action;
        if (!((Boolean) obj).booleanValue()) {
            Logger2 log = LogRegistry.createDefaultLog();
            // decode the XOR-chained text
            byte[] message = {};
            for (int k = 19; k >= 1; k--) {
                message[k] = (byte) (message[k] ^ message[k - 1]);
            }
            message[0] = (byte) (message[0] ^ 89);
            log.warn(new String(message, oOooo0O.oo0OOoOO.OOO0.OOO0));
        } else {
            next.run();
        }
    }

    public ConditionalRunner(Runnable action) {
        this.action = action;
    }
}
