package dislike.dialog;

/**
 * Declares only an empty nested Callback interface; no methods.
 */
public interface HandlerCallbacks {
    interface Callback {
    }
}
