// Stand-in for the crash-monitoring SDK's network helper (com.apm.insight; no registry serves it): network kinds, its setup call, and a plain HTTP POST.
package com.apm.insight.k;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public class e_2 {
    public enum b {
        NONE, WIFI, MOBILE, MOBILE_3G, MOBILE_4G, MOBILE_5G
    }

    /** How a request body is compressed before it is sent. */
    public enum a_2 {
        NONE, GZIP
    }

    /** A finished request: its status code and its body. */
    public static final class Response {
        public final int code;
        public final byte[] body;

        Response(int code, byte[] body) {
            this.code = code;
            this.body = body;
        }
    }

    public static void o0000oO() {
    }

    /** The url with the parameters added to its query. */
    public static String addParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url).append(url.indexOf('?') < 0 ? '?' : '&');
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                if (!first) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                first = false;
            } catch (IOException ignored) {
            }
        }
        return builder.toString();
    }

    /** POSTs the body (compressed as asked) and returns the answer; encryption is not rebuilt, so an encrypted send is refused. */
    public static Response post(String url, byte[] body, a_2 compress, String contentType, boolean encrypt)
            throws IOException {
        if (encrypt) {
            throw new IOException("encrypted upload is not available");
        }
        byte[] payload = body;
        if (compress == a_2.GZIP) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(body);
            }
            payload = zipped.toByteArray();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", contentType);
            if (compress == a_2.GZIP) {
                connection.setRequestProperty("Content-Encoding", "gzip");
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(payload);
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    answer.write(buffer, 0, n);
                }
            }
            return new Response(code, answer.toByteArray());
        } finally {
            connection.disconnect();
        }
    }
}
