/*
 * One shared store posts fetchQuery as JSON to host plus "/settings". On a 200 answer it passes
 * the body text to the shared SettingsFetcher, which parses it and notifies its listener.
 * isLoading and inFlight change only under the store's own lock.
 */
package app.settings.fetch;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Requests the settings from the settings host with the fetch query and hands the answer to the
 * fetcher.
 */
public class SettingsStore {
    public static String host;
    public static SettingsStore instance;

    public Map<String, Object> fetchQuery;
    public boolean isLoading;
    private int inFlight;

    public static synchronized SettingsStore create(Context context) {
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }

    /**
     * Posts the query as JSON and waits for the answer; a request already running is not repeated
     * unless force is set. Returns whether the settings were fetched.
     */
    public boolean requestSettings(boolean force) {
        synchronized (this) {
            if (isLoading && !force) {
                return false;
            }
            // inFlight counts overlapping calls, so a forced call that ends first does not clear
            // isLoading while another still runs. For example, with two calls running, one ends,
            // the count drops to 1, and isLoading stays true.
            inFlight++;
            isLoading = true;
        }
        HttpURLConnection connection = null;
        try {
            String base = host.contains("://") ? host : "https://" + host;
            connection = (HttpURLConnection) new URL(base + "/settings").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            byte[] body = new JSONObject(fetchQuery).toString().getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            // With no fetcher created, the answer is read and dropped, yet the call still returns
            // true.
            if (SettingsFetcher.instance != null) {
                SettingsFetcher.instance.onFetched(answer.toString("UTF-8"));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // This runs on every exit, including the non-200 return and exceptions.
            synchronized (this) {
                inFlight--;
                isLoading = inFlight > 0;
            }
        }
    }
}
