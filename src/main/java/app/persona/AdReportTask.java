/*
 * Sends one batch of event JSON as a form-encoded POST and hands the response text to a callback.
 * PersonaEvents builds it with the serialized batch, the endpoint and a ResultCallback, and it
 * runs on a pool thread.
 */
package app.persona;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.util.message.MessageBuilder;
import sdk.base.handler.DensityUtil;

/**
 * 广告事件上报任务
 */
public class AdReportTask implements Runnable {

    public final PersonaEvents owner;
    public final String body;
    public final String url;
    public final PersonaEvents.ResultCallback callback;

    public AdReportTask(PersonaEvents who, String body, String url, PersonaEvents.ResultCallback callback) {
        owner = who;
        this.body = body;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Blank or whitespace-only input is logged and dropped without calling the callback.
        String trimData = body.trim();
        Log.i("PersonaADReport", " data = " + trimData);
        if (!TextUtils.isEmpty(trimData)) {
            // The body has the form value=<url-encoded JSON>, matching the form Content-Type set
            // below.
            String sBody = MessageBuilder.newBuilderFrom("value=").append(DensityUtil.encodeUrl(trimData)).toString();
            // 以表单方式POST上报，返回响应内容
            StringBuilder result = new StringBuilder();
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setUseCaches(false);
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();
                DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                out.writeBytes(sBody);
                out.flush();
                out.close();
                // Each response line is appended with a trailing newline; a non-200 status leaves
                // result empty.
                if (connection.getResponseCode() == 200) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                        result.append("\n");
                    }
                } else {
                    result = new StringBuilder();
                }
            } catch (Exception e) {
                // Connection or I/O failures are only printed, so the callback still runs with
                // whatever was read, possibly empty.
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            String str = result.toString();
            // An empty string tells PersonaEvents the upload failed, so it keeps its pending
            // batch.
            if (callback != null) {
                callback.onResult(str);
            }
        } else {
            Log.i("PersonaADReport", " trimData is null ");
        }
    }
}
