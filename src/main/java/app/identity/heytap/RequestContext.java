package app.identity.heytap;

import android.content.Context;

import app.config.AppConfigSnapshot;

/**
 * The context and the service addresses that a request's URLs are built from.
 */
public class RequestContext {
    public final Context context;
    public final AppConfigSnapshot config;

    public RequestContext(Context context, AppConfigSnapshot config) {
        this.context = context;
        this.config = config;
    }

    public AppConfigSnapshot getConfig() {
        return config;
    }
}
