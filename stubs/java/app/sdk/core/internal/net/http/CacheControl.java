// Stand-in for OkHttp's CacheControl as the project's copy names it: the Cache-Control directives a cache decision reads.
package app.sdk.core.internal.net.http;

import java.util.Locale;

public final class CacheControl {
    public final boolean noStore;
    /** max-age in seconds, or -1 when absent. */
    public final int maxAge;
    public final boolean isPrivate;
    public final boolean isPublic;

    private CacheControl(boolean noStore, int maxAge, boolean isPrivate, boolean isPublic) {
        this.noStore = noStore;
        this.maxAge = maxAge;
        this.isPrivate = isPrivate;
        this.isPublic = isPublic;
    }

    /** The directives of every Cache-Control header, e.g. "private, max-age=60". */
    public static CacheControl parse(Headers headers) {
        boolean noStore = false;
        int maxAge = -1;
        boolean isPrivate = false;
        boolean isPublic = false;
        String[] nv = headers.namesAndValues;
        for (int i = 0; i < nv.length; i += 2) {
            if (!nv[i].equalsIgnoreCase("Cache-Control")) continue;
            for (String part : nv[i + 1].split(",")) {
                String directive = part.trim();
                String value = null;
                int eq = directive.indexOf('=');
                if (eq != -1) {
                    value = directive.substring(eq + 1).trim().replace("\"", "");
                    directive = directive.substring(0, eq).trim();
                }
                switch (directive.toLowerCase(Locale.US)) {
                    case "no-store":
                        noStore = true;
                        break;
                    case "max-age":
                        maxAge = seconds(value);
                        break;
                    case "private":
                        isPrivate = true;
                        break;
                    case "public":
                        isPublic = true;
                        break;
                    default:
                        break;
                }
            }
        }
        return new CacheControl(noStore, maxAge, isPrivate, isPublic);
    }

    private static int seconds(String value) {
        try {
            long seconds = Long.parseLong(value);
            return seconds > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) Math.max(seconds, 0);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }
}
