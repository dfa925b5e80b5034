/*
 * Posts a string body to a URL over HTTP, making at most three attempts. Each attempt sends the
 * body as an octet stream; a 200 response has its reply read, logged and ends the loop. Any other
 * status or an IOException is logged, and the next attempt follows. In every pass the finally
 * block decrements retryCount and disconnects.
 */
package app.core.manager;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class ReportPostTask implements Runnable {
    public final String url;

    public final String body;

    /**
     * Attempts left; since the field is public, setting it before run changes the number of tries,
     * and 0 or less sends nothing.
     */
    public int retryCount;

    public ReportPostTask(String url, String body) {
        this.url = url;
        this.body = body;
        retryCount = 3;
    }

    @Override
    public void run() {
        while (retryCount > 0) {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(this.url);
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(3000);
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setUseCaches(false);
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                // This is the character count, and the write below sends that many bytes of the
                // default-charset encoding, which covers the whole body only when each character
                // encodes to one byte.
                connection.setRequestProperty("Content-Length", String.valueOf(body.length()));
                connection.connect();
                OutputStream outs = connection.getOutputStream();
                outs.write(body.getBytes(), 0, body.length());
                connection.getResponseCode();
                if( connection.getResponseCode() == HttpURLConnection.HTTP_OK ) {
                    InputStream in = connection.getInputStream();
                    StringBuilder sb = new StringBuilder();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    while (true) {
                        String line = reader.readLine();
                        if (line != null) {
                            sb.append(line);
                        } else {
                            reader.close();
                            break;
                        }
                    }
                    Log.d("DNReport", "netPostReport  SUCCESS  ret " + sb.toString());
                    // Breaking still runs the finally block, so success on the first attempt
                    // leaves retryCount at 2.
                    break;
                }else{
                    Log.d("DNReport", "netPostReport  CONNECTED ERROR ");
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("DNReport", "netPostReport  CONNECTED Exception...  "  );
            } finally {
                retryCount--;
                if( connection != null ) {
                    connection.disconnect();
                    connection = null;
                }
            }
        }
    }
}
