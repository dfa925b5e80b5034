package dislike.dialog;

/**
 * Declares the empty nested Callback interfaces; no methods.
 */
public interface HandlerCallbacks {
    interface Callback {
    }

    interface Callback2 extends Callback {
    }
}
