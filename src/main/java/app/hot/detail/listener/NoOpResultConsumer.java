/*
 * Accepts an AdResult and discards it, for callers that require a ResultCallback but need no
 * handling.
 */
package app.hot.detail.listener;

import app.ad.model.AdResult;
import app.data.resource.ResultCallback;

public final class NoOpResultConsumer implements ResultCallback {
    public static final NoOpResultConsumer INSTANCE = new NoOpResultConsumer();

    public final void accept(Object obj) {
        // The cast still throws for any argument that is not an AdResult.
        AdResult adResult = (AdResult) obj;
        int i = WebPageState.DEFAULT_FLAG;
    }
}
