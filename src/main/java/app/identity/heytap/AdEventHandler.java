/*
 * Adds query parameters to request URLs and sends GET or POST requests over HttpURLConnection,
 * returning the response body as UTF-8 text. appendParam leaves a parameter out when its value is
 * empty or the URL already has that key, so values already in the query win. send turns a non-2xx
 * status into a RangersHttpException carrying that status. Any other failure is logged and becomes
 * one with code -1. The connection is disconnected in the finally block whenever it was opened.
 */
package app.identity.heytap;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.applog.network.RangersHttpException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the device-register requests over HTTP, and adds the tracking parameters to their URLs.
 */
public final class AdEventHandler {
    /**
     * Any method value other than METHOD_POST is sent as GET.
     */
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    /** Query parameters added to every request URL; empty unless set. */
    public static final Map<String, String> trackingParam = new HashMap<>();

    private AdEventHandler() {
    }

    /** The url with each non-empty parameter added that its query does not hold yet. */
    public static String appendParam(String url, Map<String, String> params) {
        // An empty or null URL, or no parameters, returns the URL unchanged.
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Keys already in the query are skipped, so for url ?a=1 with {a:2, b:3} the result is
            // ?a=1&b=3.
            if (!TextUtils.isEmpty(entry.getValue()) && uri.getQueryParameter(entry.getKey()) == null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    /** GET (0) or POST (1) with the headers and body; the response text, or the HTTP code thrown. */
    public static String send(int method, String url, HashMap<String, String> headers, byte[] body)
            throws RangersHttpException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read limits of 15 seconds each; a timeout lands in the generic catch and
            // becomes code -1.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(method == METHOD_POST ? "POST" : "GET");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // A body passed with GET is never written.
            if (method == METHOD_POST && body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            // Only 2xx counts as success, so 304 or 404, for example, throws with that code.
            if (code < 200 || code >= 300) {
                throw new RangersHttpException(code, connection.getResponseMessage());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                return bytes.toString("UTF-8");
            }
        } catch (RangersHttpException e) {
            // The exception is rethrown as is, so the generic catch below does not rewrap it with
            // code -1.
            throw e;
        } catch (Exception e) {
            AppLogger.log("", e);
            throw new RangersHttpException(-1, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
