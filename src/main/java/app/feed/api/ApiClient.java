/*
 * Builds and sends POST requests to the feed backend: a video model lookup, a feed list fetch and
 * access token registration, plus a helper that formats an article comment-page URL. Every request
 * gets a form-encoded content type and a fresh random Salt header. requestVideoModel and
 * registerAccessToken sign a random nonce and a server-clock timestamp with InitConfig.secureKey.
 * Each response goes to a wrapper callback that is given the caller's ResultCallback, and
 * getInstance hands out one shared client.
 */
package app.feed.api;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.common.AppContextHolder;
import app.common.DeviceInfo;
import app.common.HashUtils;
import app.common.TextUtil;
import app.feed.callback.CachedItemParser;
import app.feed.callback.FeedParams;
import app.feed.callback.FeedRefreshTask;
import app.feed.callback.FeedRequestCallback;
import app.feed.callback.PushRequestCallback;
import app.feed.callback.TimedFeedCallback;
import app.feed.config.FeedManager;
import app.feed.config.SettingFetcher;
import app.content.feed.core.net.response.ItemResult;
import app.content.feed.core.net.response.FeedListResult;
import app.content.feed.core.net.response.WeightedList;
import sdk.core.network.transport.client.interceptor.PostRequest;
import app.init2.InitConfig;
import app.init2.ServerClock;
import app.init2.TokenHelper;
import app.util.message.MessageBuilder;
import com.ss.ttvideoengine.TTVideoEngine;

public final class ApiClient {
    
    /**
     * Lazily created shared instance; volatile so the double-checked locking in getInstance
     * publishes a fully built object to other threads.
     */
    public static volatile ApiClient instance;

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * 生成文章评论页链接
     */
    public static String buildCommentUrl(String requestId, long articleId) {
        // The article id fills the path segment after "a", e.g. articleId 123 gives
        // "/a123/comment/", and InitConfig.partner becomes utm_source.
        return String.format(Locale.getDefault(), "%s/a%s/comment/?utm_campaign=open&utm_medium=webview&utm_source=%s",
                "http://open.feed.example",
                articleId,
                InitConfig.partner);
    }

    public void requestVideoModel(String url, String slice, ResultCallback<ItemResult> callback) {
        PostRequest request = new PostRequest();
        // The tag holds the endpoint path passed through MessageBuilder.appendPrefixAndString, as
        // dispatchRequest also does.
        request.tag = MessageBuilder.appendPrefixAndString(new StringBuilder(), "/data/video/model/v1/");
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addHeader("Salt", HashUtils.randomToken());
        HashMap<String, String> params = new HashMap<>();
        String shortId = HashUtils.shortId();
        String serverTime = MessageBuilder.averageAsString(ServerClock.INSTANCE, 1000L);
        // The signature hashes nonce, secure key and timestamp via sha1Sorted; the same shortId
        // and serverTime strings are sent below as nonce and timestamp, so both must stay the
        // values signed here.
        String verifySign = HashUtils.sha1Sorted(shortId, InitConfig.secureKey, serverTime);
        String token = TokenHelper.getInstance().getToken();
        params.put("signature", verifySign);
        params.put("sdk_version", "2.9.1.8");
        params.put("vod_version", TTVideoEngine.getEngineVersion());
        params.put("os_api", Build.VERSION.SDK_INT + "");
        params.put("dt", DeviceInfo.getModel());
        params.put("ac", AppContextHolder.getAccessType(AppContextHolder.appContext));
        params.put("type", DeviceInfo.getDeviceType(AppContextHolder.appContext) + "");
        params.put("os", "Android");
        params.put("os_version", DeviceInfo.getOsVersion());
        params.put("device_brand", DeviceInfo.getBrand());
        params.put("clientVersion", TextUtil.getVersionName());
        params.put("timestamp", serverTime);
        params.put("nonce", shortId);
        params.put("partner", InitConfig.partner);
        params.put("access_token", token);
        // The slice argument is what goes out as video_id.
        params.put("video_id", slice);
        request.params = params;
        // The caller's callback is wrapped in PushRequestCallback, which the request is executed
        // with.
        request.execute(new PushRequestCallback(callback));
    }
    
    public void dispatchRequest(
        ResultCallback<FeedListResult> callback,
        FeedParams params,
        Map<String, Object> metadata
    ) {
        FeedParams queryParams = new FeedParams(params);
        Handler handler = CachedItemParser.handler;
        
        // No network: the failure is reported with code -4 and no request is sent; the callback
        // is handed to a FeedRefreshTask posted 500 ms later on CachedItemParser.handler.
        if (!AppContextHolder.isNetworkAvailable(AppContextHolder.appContext)) {
            // 上报失败后延迟回调
            FeedApi.reportGroupRequestFail(
                queryParams, 0L, null,
                -4,
                FeedApi.getErrorMessage(-4),
                null, metadata
            );
            CachedItemParser.handler.postDelayed(new FeedRefreshTask(callback), 500L);
        } else {
            // Before each online request the manager's SettingFetcher, when present, is told to
            // fetch; a null fetcher is skipped.
            SettingFetcher alertApi = FeedManager.getInstance().feedApi;
            if (alertApi != null) {
                alertApi.fetch();
            }
            
            // The request is reported before it is sent, mirroring reportGroupRequestFail on the
            // offline branch.
            FeedApi.reportGroupRequest(queryParams, metadata);
            PostRequest request = new PostRequest();
            // isFromCache selects the user tab v3 endpoint; otherwise the general stream v3
            // endpoint is used.
            request.tag = queryParams.isFromCache
                    ? MessageBuilder.appendPrefixAndString(new StringBuilder(), "/data/stream/user/tab/v3")
                    : MessageBuilder.appendPrefixAndString(new StringBuilder(), "/data/stream/v3/");
            request.addHeader("Content-Type", "application/x-www-form-urlencoded");
            request.addHeader("Salt", HashUtils.randomToken());
            request.params = CachedItemParser.buildParams(queryParams, 2, metadata);
            // TimedFeedCallback gets the copied params and the metadata along with the caller's
            // callback.
            request.execute(new TimedFeedCallback(queryParams, metadata, callback));
        }
    }
    
    public void registerAccessToken(ResultCallback<WeightedList> callback) {
        String deviceId = DeviceInfo.getDid();
        String shortId = HashUtils.shortId();
        String serverTime = MessageBuilder.averageAsString(ServerClock.INSTANCE, 1000L);
        // Unlike requestVideoModel, the device id is a fourth signed input here.
        String verifySign = HashUtils.sha1Sorted(
            shortId,
            InitConfig.secureKey,
            serverTime,
            deviceId
        );

        StringBuilder builder = new StringBuilder();
        // Here the tag is a full URL from FeedApi.getApiHost(), with the query built as
        // "?nonce=N&timestamp=T&signature=S&partner=P", while the device fields travel as form
        // params.
        builder.append(FeedApi.getApiHost() + "/access_token/register/wap/v4/");
        builder.append("?nonce=");
        builder.append(shortId);
        MessageBuilder.appendFour(builder, "&timestamp=", serverTime, "&signature=", verifySign);
        String query = builder.append("&partner=")
                .append(InitConfig.partner).toString();

        PostRequest request = new PostRequest();
        request.tag = query;
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addHeader("Salt", HashUtils.randomToken());
        request.addParam("uuid", deviceId);
        request.addParam("oaid", DeviceInfo.getOaid());
        request.addParam("dev_log_aid", InitConfig.appId);
        request.addParam("sdk_version", "2.9.1.8");

        // Each original_ or content_ field is added only when its InitConfig value is neither null
        // nor empty, since TextUtils.isEmpty treats both as empty.
        if (!TextUtils.isEmpty(InitConfig.oldPartner)) {
            request.addParam("original_partner", InitConfig.oldPartner);
        }

        if (!TextUtils.isEmpty(InitConfig.oldUuid)) {
            request.addParam("original_uuid", InitConfig.oldUuid);
        }

        if (!TextUtils.isEmpty(InitConfig.contentUuid)) {
            request.addParam("content_uuid", InitConfig.contentUuid);
        }

        // FeedRequestCallback receives the same device id that was signed and sent as uuid.
        request.execute(new FeedRequestCallback(callback, deviceId));
    }
}
