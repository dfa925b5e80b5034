// Stand-in for the vimedia tracking SDK's persona extension (not served by Maven Central): sends the device-info update as a plain HTTP GET.
package com.vimedia.track.persona;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PersonExt {
    public interface UpdateCallback {
        void onResult(String resp);

        void onError();
    }

    private boolean updatePending;

    /** Marks that a device-info update is about to go out. */
    public void prepareUpdate() {
        updatePending = true;
    }

    /** Requests the url on the calling thread and hands the response body, or the failure, to the callback. */
    public void updateDeviceInfo(String url, UpdateCallback callback) {
        updatePending = false;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                if (callback != null) callback.onResult(out.toString("UTF-8"));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            if (callback != null) callback.onError();
        }
    }
}
