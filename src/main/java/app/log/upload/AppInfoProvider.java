package app.log.upload;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.log.queue.HourlyForecast;

/**
 * The log queue's upload settings and the HTTP sender that they configure.
 */
public final class AppInfoProvider {

    private AppInfoProvider() {
    }

    /** How often a tag may send: the largest of the three intervals applies. */
    public static class SenderConfig {
        public long intervalMillis;
        public long maxIntervalMillis;
        public long minIntervalMillis;
        /** When set, each send to no known-good address moves on to the next address. */
        public boolean countRetries;

        /** Posts payloads to its addresses; a row is given up after bounds() failed sends. */
        public static class HttpLogSender implements HourlyForecast.Sender {
            public final List<String> urls;
            public final int maxRetries;
            public final long retryIntervalMillis;
            /** An address to try before the others; empty for none. */
            public String preferredUrl = "";

            public HttpLogSender(List<String> urls, int maxRetries, long retryIntervalMillis) {
                this.urls = new ArrayList<>(urls);
                this.maxRetries = maxRetries;
                this.retryIntervalMillis = retryIntervalMillis;
            }

            public int bounds() {
                return maxRetries;
            }

            public long intervalMillis() {
                return retryIntervalMillis;
            }

            public List<String> tagList() {
                return urls;
            }

            public String nextTag() {
                return preferredUrl;
            }

            /** POSTs the payload; true for an answer in the 2xx range. */
            @Override
            public boolean send(String url, byte[] payload) {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    connection.setRequestProperty("Content-Type", "application/octet-stream");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(payload);
                    }
                    int code = connection.getResponseCode();
                    try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                        if (in != null) {
                            ByteArrayOutputStream sink = new ByteArrayOutputStream();
                            byte[] buffer = new byte[1024];
                            int n;
                            while ((n = in.read(buffer)) > 0) {
                                sink.write(buffer, 0, n);
                            }
                        }
                    }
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

        /** A tag's send limits, as the queue reads them. */
        public static class SenderCallbacks implements HourlyForecast.AnimationBounds {
            public final String tag;
            public final SenderConfig config;

            public SenderCallbacks(String tag, SenderConfig config) {
                this.tag = tag;
                this.config = config;
            }
        }
    }
}
