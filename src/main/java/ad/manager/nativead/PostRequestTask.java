/*
 * Runnable that sends a body string by HTTP POST to a URL and retries until the reply signals
 * success. It stores a CommonParams instance, which run does not read. Each attempt opens a new
 * connection, sends the trimmed body, and reads the reply line by line. The loop stops early only
 * when the reply text contains the success marker.
 */
package ad.manager.nativead;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class PostRequestTask implements Runnable {
    public final String url;
    public final String body;

    public final CommonParams params;

    public PostRequestTask(CommonParams params, String url, String body) {
        this.params = params;
        this.url = url;
        this.body = body;
    }

    @Override
    public void run() {
        int count = 0;

        // Posts up to three times until the server answers with errCode 200.
        while (count < 3) {
            ++count;
            // The body is trimmed again on each attempt. cc is then reused as the line buffer
            // while the reply is read.
            String cc = this.body.trim();
            StringBuilder result = new StringBuilder();
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(this.url).openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/octet-stream");
                conn.setUseCaches(false);
                conn.setDoOutput(true);
                conn.setDoInput(true);
                // Each of the connect and read timeouts is 10 s, so an attempt can block for about
                // 20 s. The three attempts follow each other with no pause.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.connect();
                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                // writeBytes sends one byte per char, keeping only its low eight bits, which
                // matches the octet-stream content type set above.
                dos.writeBytes(cc);
                dos.flush();
                dos.close();
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStreamReader in = new InputStreamReader(conn.getInputStream(), "UTF-8");
                    BufferedReader buffIn = new BufferedReader(in);

                    while ((cc = buffIn.readLine()) != null) {
                        result.append(cc).append("\n");
                    }
                } else {
                    // A non-200 status leaves the result empty, so that attempt counts as failed.
                    // An exception also fails the attempt, unless lines read before it already
                    // contain the marker.
                    result = new StringBuilder();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            String response = result.toString();
            // The success test is a plain substring match on the quoted string form. For example,
            // {"errCode":"200"} stops the loop, but {"errCode":200} leads to another attempt.
            if (response.length() > 0 && response.contains("\"errCode\":\"200\"")) {
                break;
            }
        }

    }
}
