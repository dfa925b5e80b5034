/*
 * Lets a holder drop its callback; both nested interfaces declare no methods.
 */
package dislike.dialog;

public interface DislikeCallbackHolder {
    void clearCallback(DislikeCallbackHolder.Callback callback);

    interface Callback {

    }

    interface Callback2 extends Callback {
    }
}
