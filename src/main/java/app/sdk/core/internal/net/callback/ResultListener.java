/*
 * Callback that receives a single boolean result through onResult.
 */
package app.sdk.core.internal.net.callback;

public interface ResultListener {
    void onResult(boolean whetherToRequest);

}
