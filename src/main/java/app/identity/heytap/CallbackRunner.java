/*
 * Runnable that, when run, casts the holder's marker to OaidCallback and calls its dispatch
 * method.
 */
package app.identity.heytap;

public class CallbackRunner implements Runnable {
    public final CallbackHolder holder;
    @Override
    public void run() {
        ((OaidCallback) holder.marker).dispatch();
    }
    public CallbackRunner(CallbackHolder holder) {
        this.holder = holder;
    }
}
