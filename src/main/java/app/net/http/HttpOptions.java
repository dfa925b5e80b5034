/*
 * Holds the request headers, kept in insertion order, and the read and write timeouts that
 * HttpRequester reads; toString always reports a fixed connect timeout of 60.
 */
package app.net.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpOptions {

    public Map<String, String> headers = new LinkedHashMap<>();
    public int readTimeout = 60;
    public int writeTimeout = 60;

    @Override
    public String toString() {
        return "HttpOptions{" +
                "connectTimeout=" + 60 +
                ", headers=" + headers +
                ", readTimeout=" + readTimeout +
                ", writeTimeout=" + writeTimeout +
                '}';
    }
}
