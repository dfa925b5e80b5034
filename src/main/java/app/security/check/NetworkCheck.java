package app.security.check;

import app.callback.EnvCheck;
import app.config.remote.SafeControlConfig;

/** Safe-control check: the traffic goes through an HTTP proxy. */
public final class NetworkCheck implements EnvCheck {
    public static final NetworkCheck INSTANCE = new NetworkCheck();

    @Override
    public boolean check(SafeControlConfig config) {
        String host = System.getProperty("http.proxyHost");
        return host != null && !host.isEmpty();
    }
}
