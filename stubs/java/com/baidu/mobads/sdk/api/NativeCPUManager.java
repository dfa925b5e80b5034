// Stand-in for the Baidu ad SDK: loads a page of a content unit. No Baidu service here: the items are built
// from the local server's content stream (the app.server setting) for the channel, page and keywords asked.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeCPUManager {
    /** Error code of a load that got nothing. */
    public static final int NO_FILL = 204;
    /** Error code of a load whose request failed. */
    public static final int REQUEST_FAILED = 1;
    /** Items a page holds; no caller asks for a count. */
    static final int PAGE_SIZE = 5;

    /** Loads run one after another, so answers come in the order the loads were asked. */
    private static final ExecutorService loads = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "cpu-load");
        t.setDaemon(true);
        return t;
    });

    private final Context context;
    private final String appId;
    private final CPUAdListener listener;
    private CPUAdRequest request;
    private int timeoutMillis = 10_000;

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.context = context;
        this.appId = appId;
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    public void setRequestTimeoutMillis(int millis) {
        timeoutMillis = millis;
    }

    /**
     * Fetches the channel's items off the main thread and answers on the main thread, after the
     * caller's own code that follows this call: the page's items, "no fill" for an empty page.
     */
    public void loadAd(int page, int channelId, boolean showAd) {
        String server = System.getProperty("app.server");
        String keywords = request == null ? null : request.keyWords;
        int timeout = timeoutMillis;
        loads.execute(() -> {
            Runnable answer;
            try {
                if (server == null) throw new IOException("no content service is set (app.server)");
                List<IBasicCPUData> items = page(server, page, channelId, keywords, timeout);
                answer = items.isEmpty()
                        ? () -> listener.onAdError("no fill: unit " + appId + ", channel " + channelId + ", page " + page, NO_FILL)
                        : () -> listener.onAdLoaded(items);
            } catch (IOException | JSONException e) {
                answer = () -> listener.onAdError("request failed: unit " + appId + ", channel " + channelId + ": " + e.getMessage(), REQUEST_FAILED);
            }
            if (listener != null) new Handler(Looper.getMainLooper()).post(answer);
        });
    }

    /** The channel is one of the server's tabs (by its id's place among them); its stream is filtered by the keywords, then paged. */
    static List<IBasicCPUData> page(String server, int page, int channelId, String keywords, int timeout) throws IOException, JSONException {
        JSONArray tabs = get(server + "/msgApi/v4?vgtype=getTab", timeout).getJSONArray("data");
        if (tabs.length() == 0) return Collections.emptyList();
        String category = tabs.getJSONObject(Math.floorMod(channelId, tabs.length())).getString("code");
        JSONArray stream = get(server + "/data/stream/v3/?category=" + URLEncoder.encode(category, "UTF-8"), timeout).getJSONArray("data");
        List<IBasicCPUData> matching = new ArrayList<>();
        for (int i = 0; i < stream.length(); i++) {
            JSONObject o = stream.getJSONObject(i);
            if (keywords == null || keywords.isEmpty() || o.optString("title").contains(keywords) || o.optString("abstract").contains(keywords)) {
                matching.add(new Item(o));
            }
        }
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        return from >= matching.size() ? Collections.emptyList() : matching.subList(from, Math.min(from + PAGE_SIZE, matching.size()));
    }

    private static JSONObject get(String address, int timeout) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + address);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            }
            return new JSONObject(body.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    /** One content item, made from a stream item of the local server. */
    static final class Item implements IBasicCPUData {
        private final JSONObject o;
        private final List<String> images = new ArrayList<>();

        Item(JSONObject o) {
            this.o = o;
            JSONArray list = o.optJSONArray("image_list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject image = list.optJSONObject(i);
                String url = image != null ? image.optString("url") : list.optString(i);
                if (!url.isEmpty()) images.add(url);
            }
        }

        @Override public String getTitle() { return o.optString("title"); }
        @Override public String getDesc() { return o.optString("abstract"); }
        @Override public String getAuthor() { return o.optString("source"); }
        @Override public String getUpdateTime() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(o.optLong("publish_time") * 1000));
        }
        @Override public String getContentClickUrl() { return o.optString("article_url"); }
        @Override public boolean isNeedDownloadApp() { return false; }
        @Override public String getBaiduLogoUrl() { return ""; }
        @Override public String getBrandName() { return ""; }
        @Override public String getHotId() { return o.optString("group_id"); }
        @Override public String getHotWord() { return getTitle(); }
        @Override public String getImage() { return getThumbUrl(); }
        @Override public int getScore() { return o.optInt("digg_count"); }
        @Override public String getType() { return o.optBoolean("has_video") ? "video" : "news"; }
        @Override public List<String> getImageUrls() { return images; }
        @Override public List<String> getSmallImageUrls() { return images; }
        @Override public String getThumbUrl() { return images.isEmpty() ? "" : images.get(0); }

        /** Opens the item's page. */
        @Override
        public void handleClick(View view) {
            Context context = view.getContext();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getContentClickUrl()));
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        /** No tracking here: an impression is not reported. */
        @Override
        public void onImpression(View view) {
        }

        /** Taps on the click and creative views open the item. */
        @Override
        public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, CpuNativeStatusCB callback) {
            List<View> views = new ArrayList<>();
            if (clickViews != null) views.addAll(clickViews);
            if (creativeViews != null) views.addAll(creativeViews);
            for (View v : views) v.setOnClickListener(this::handleClick);
        }
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> items);
        void onAdError(String message, int code);
        void onDisLikeAdClick(int reason, String message);
        void onExitLp();
        void onLpCustomEventCallBack(HashMap<String, Object> extras);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
    }
}
