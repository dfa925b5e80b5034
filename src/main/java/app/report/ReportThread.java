/*
 * Background worker that drains ReportClient's queue endlessly, polling every 10 ms and posting
 * each payload as raw bytes to the client's current URL.
 */
package app.report;

import android.util.Log;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ReportThread extends Thread{

    public final ReportClient client;

    public ReportThread(ReportClient client) {
        super();
        this.client = client;
    }

    @Override
    public void run() {
        super.run();
        // The loop never breaks out, and an interrupt only prints its trace before polling carries
        // on.
        while (true) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if(client.queue.size() > 0) {
                // Taking index 0 keeps payloads in the order they were queued.
                String str = client.queue.remove(0);
                try {
                    MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");
                    RequestBody body = RequestBody.create(MEDIA_TYPE, str.getBytes());
                    // post请求
                    for(int i = 3;i > 0;i--) {
                        try {
                            Request request = new Request.Builder().url(client.getUrl()).post(body).build();
                            // If httpClient is still null, this throws outside the IOException
                            // catch, so the outer catch drops the payload without retrying.
                            Response response = client.httpClient.newCall(request).execute();
                            int code = response.code();
                            String msg = response.message();
                            String content = response.body().string();
                            Log.d("tjnative", "reportKafka   body  ： " + content);
                            if (code == 200) {
                                break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
            }
        }
    }
}
