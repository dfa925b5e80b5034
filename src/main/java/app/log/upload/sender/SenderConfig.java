/*
 * Posts one app id's monitor events as JSON over HTTP and reports whether the server accepted
 * them. send resolves the upload address through address(), writes the body, reads the whole
 * answer and closes the connection. The resolved address is cached in the shared reporter object,
 * so every send on this instance reuses it until reporter.store is set back to null.
 */
package app.log.upload.sender;

import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The HTTP sender of one app id's monitor events. It keeps the upload address it resolved in
 * reporter.store; clearing that makes the next send resolve it again.
 */
public class SenderConfig implements LogSender {
    public final Context context;
    public final String appId;
    public final Reporter reporter = new Reporter();

    public SenderConfig(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public static class Reporter {
        public String store;
    }

    /**
     * The base comes from the "app.server" system property, with a built-in default when that
     * property is unset. The app id is appended as the aid query parameter, and the result is
     * cached for later sends.
     */
    String address() {
        String address = reporter.store;
        if (address == null) {
            address = System.getProperty("app.server", "https://tbm.snssdk.com") + "/monitor/collect/c/performance?aid=" + appId;
            reporter.store = address;
        }
        return address;
    }

    @Override
    public boolean send(String content) {
        HttpURLConnection connection = null;
        try {
            // Every send opens a fresh connection. A malformed address throws here and ends up in
            // the catch below.
            connection = (HttpURLConnection) new URL(address()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The body stream is closed before getResponseCode, so the request is complete by the
            // time the answer is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // For codes 400 and above, getInputStream would throw, so the error stream is read
            // instead. getErrorStream can return null, which is why the null check is needed.
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                if (in != null) {
                    byte[] buffer = new byte[1024];
                    while (in.read(buffer) > 0) {
                        // drain the answer
                    }
                }
            }
            // Only codes 200–299 count as delivered. A 3xx or 4xx answer returns false just like a
            // network error does.
            return code >= 200 && code < 300;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
