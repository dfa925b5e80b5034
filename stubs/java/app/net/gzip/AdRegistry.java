// Stand-in for okio's Okio holder as the project's copy of okio names it: the library's logger.
package app.net.gzip;

import java.util.logging.Logger;

public final class AdRegistry {
    public static final Logger logger = Logger.getLogger("app.net.gzip");

    private AdRegistry() {
    }
}
