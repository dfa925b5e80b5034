/*
 * Verifies hostnames by delegating to the process-wide default HostnameVerifier.
 */
package o00O0oOo.app.image.module.api.loader;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class SystemHostnameVerifier implements HostnameVerifier {
    public SystemHostnameVerifier() {
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The default is looked up on each call, so a later change to it applies here.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
