package app.network.tnc.replace;

import app.sdk.core.internal.net.callback.EventTag;

/** Ties a config refresh back to the manager whose parser and replace manager take its result. */
public class TncService {
    public static class RefreshResultListener implements EventTag {
        public final MainProcessTncManager owner;

        public RefreshResultListener(MainProcessTncManager owner) {
            this.owner = owner;
        }
    }
}
