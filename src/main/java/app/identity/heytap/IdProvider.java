/*
 * Device-id source: reports whether it supports a context, and returns an id with a limited flag.
 */
package app.identity.heytap;

import android.content.Context;

public interface IdProvider {

    boolean isSupported(Context context);

    IdInfo fetchInfo(Context context);

    class IdInfo {
        public String deviceId;
        public boolean limited;
    }
}
