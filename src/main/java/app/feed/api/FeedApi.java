/*
 * Builds signed form requests to the feed service, turns its JSON replies into result objects, and
 * reports request lifecycle events for feed loads. sendItemAction signs each request with a fresh
 * nonce, a timestamp and the configured secure key, then hands the reply to a TextFeedCallback
 * that wraps the caller's ResultCallback. The parse methods read fields through JsonUtils, and
 * parseGroupData reuses parseConfig for every entry of its data object. The three report methods
 * share one pattern: build an OpenNewsEvent from FeedParams, add category and ac, add outcome
 * fields, then report. The host lookup and the error-code text are standalone helpers.
 */
package app.feed.api;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.dp.proguard.by.y_2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;

import app.init2.InitConfig;
import app.init2.ServerClock;
import app.init2.TokenHelper;
import app.dp.bridge.LiveServiceBridge;
import app.event.open.OpenNewsEvent;
import app.news.model.DynamicModel;
import app.news.model.FeedItem;
import app.news.model.FileRecord;
import sdk.core.network.transport.client.interceptor.PostRequest;
import app.feed.callback.FeedParams;
import app.feed.callback.TextFeedCallback;
import app.content.feed.core.net.response.AnyResult;
import app.content.feed.core.net.response.FeedListResult;
import app.content.feed.core.net.response.ResultMap;
import app.content.feed.core.net.response.WeightedList;
import sdk.content.core.news.impl.util.AppContextHolder;
import app.common.HashUtils;
import app.util.json.JsonUtils;
import app.util.message.MessageBuilder;

import org.json.JSONObject;

/**
 * 信息流相关接口的请求、响应解析与埋点上报
 */
public class FeedApi {

  /**
   * Posts a user action on a feed item as a form request; the group_id parameter is the decimal
   * text of itemId, so itemId 12345 is sent as "12345".
   */
  public static void sendItemAction(String groupId, String action,
      long itemId, ResultCallback<AnyResult> callback) {
    String nonce = HashUtils.shortId();
    String timestamp = MessageBuilder.averageAsString(ServerClock.INSTANCE, 1000L);
    // The same nonce and timestamp values go into the signature and into the parameters below, so
    // they must not be regenerated between the two uses or the signature will not match what is
    // sent.
    String signature = HashUtils.sha1Sorted(nonce, InitConfig.secureKey, timestamp);
    PostRequest request = new PostRequest();
    request.tag = MessageBuilder.appendPrefixAndString(new StringBuilder(), "/data/stream/item_action/v1/");
    request.addHeader("Content-Type", "application/x-www-form-urlencoded");
    request.addHeader("Salt", HashUtils.randomToken());
    // The map starts with two pairs and the remaining signed and identifying fields are added to
    // it, so the form body carries every value the signature was built from.
    final Map<String, String> parameters = MessageBuilder.newMapOfTwo(
        "sdk_version", "2.9.1.8",
        "nonce", nonce);
    parameters.put("timestamp", timestamp);
    parameters.put("signature", signature);
    parameters.put("partner", InitConfig.partner);
    parameters.put("access_token", TokenHelper.getInstance().getToken());
    parameters.put("group_id", String.valueOf(itemId));
    parameters.put("action", action);
    request.params = parameters;

    // The server reply is delivered to callback through TextFeedCallback rather than directly.
    request.execute(new TextFeedCallback(callback));

  }

  /**
   * Copies string fields from the init, feed and small_video sections into a DynamicModel and
   * returns null only when o is null. Several outer feed keys go to fields whose names differ from
   * the key, e.g. news_outer_first_ad_code_id fills feedListCodeId, so when changing one, follow
   * the key, not the field name.
   */
  public static DynamicModel parseConfig(JSONObject o) {
    if (o == null) { return null; }
    DynamicModel c = new DynamicModel();

    JSONObject init = JsonUtils.getJsonObject(o, "init");
    c.initAppId = JsonUtils.getString(init, "app_id");
    c.initSiteId = JsonUtils.getString(init, "site_id");
    c.initPartner = JsonUtils.getString(init, "partner");
    c.initSecureKey = JsonUtils.getString(init, "secure_key");

    JSONObject feed = JsonUtils.getJsonObject(o, "feed");
    c.feedCodeId = JsonUtils.getString(feed, "news_list_ad_code_id");
    c.feedRelatedCodeId = JsonUtils.getString(feed, "related_ad_code_id");
    c.feedDrawCodeId = JsonUtils.getString(feed, "news_draw_ad_code_id");
    c.feedDrawNativeCodeId = JsonUtils.getString(feed, "news_draw_native_ad_code_id");
    c.feedTextFirstCodeId = JsonUtils.getString(feed, "news_first_ad_code_id");
    c.feedTextSecondCodeId = JsonUtils.getString(feed, "news_second_ad_code_id");
    c.feedVideoFirstCodeId = JsonUtils.getString(feed, "video_first_ad_code_id");
    c.feedVideoSecondCodeId = JsonUtils.getString(feed, "video_second_ad_code_id");

    c.feedExtraCodeId = JsonUtils.getString(feed, "news_outer_list_ad_code_id");
    c.feedListCodeId = JsonUtils.getString(feed, "news_outer_first_ad_code_id");
    c.feedBannerCodeId = JsonUtils.getString(feed, "news_outer_second_ad_code_id");
    c.feedNativeCodeId = JsonUtils.getString(feed, "outer_video_second_ad_code_id");
    c.feedTemplateCodeId = JsonUtils.getString(feed, "outer_related_ad_code_id");
    c.feedRewardCodeId = JsonUtils.getString(feed, "news_outer_draw_ad_code_id");
    c.feedSplashCodeId = JsonUtils.getString(feed, "news_outer_draw_native_ad_code_id");

    JSONObject smallVideo = JsonUtils.getJsonObject(o, "small_video");
    c.smallDrawCodeId = JsonUtils.getString(smallVideo, "draw_ad_code_id");
    c.smallDrawNativeCodeId = JsonUtils.getString(smallVideo, "draw_native_ad_code_id");
    c.smallDrawInterstitialCodeId = JsonUtils.getString(smallVideo, "interstitial_ad_code_id");
    c.smallDrawNoteCodeId = JsonUtils.getString(smallVideo, "interstitial_note_ad_code_id");
    c.smallCardCodeId = JsonUtils.getString(smallVideo, "video_card_ad_code_id");
    c.smallCardDrawCodeId = JsonUtils.getString(smallVideo, "video_card_draw_ad_code_id");
    c.smallCardDrawNativeCodeId = JsonUtils.getString(smallVideo, "video_card_draw_native_ad_code_id");
    c.smallGridCodeId = JsonUtils.getString(smallVideo, "grid_ad_code_id");
    c.smallGridDrawCodeId = JsonUtils.getString(smallVideo, "grid_draw_ad_code_id");
    c.smallGridDrawNativeCodeId = JsonUtils.getString(smallVideo, "grid_draw_native_ad_code_id");
    c.smallStaggeredGridCodeId = JsonUtils.getString(smallVideo, "staggered_grid_ad_code_id");
    c.smallStaggeredGridDrawCodeId = JsonUtils.getString(smallVideo, "staggered_grid_draw_ad_code_id");
    c.smallStaggeredGridDrawNativeCodeId = JsonUtils.getString(smallVideo, "staggered_grid_draw_native_ad_code_id");

    return c;
  }

  /**
   * Reports a group_request event when a feed load starts and does nothing if params is null;
   * params.url serves as the category and params.summary as the event's third argument.
   */
  public static void reportGroupRequest(FeedParams params, Map<String, Object> track) {
    if (params == null) { return; }
    String category = params.url;
    String author = params.summary;
    final OpenNewsEvent event = new OpenNewsEvent(
        category,
        "group_request",
        author,
        track
    );
    event.putString("category", params.url);

    // The ac value is read from AppContextHolder under AC_KEY and is added the same way to the
    // request, failure and success events.
    event.putString("ac", AppContextHolder.getAcValue(AppContextHolder.AC_KEY));

    event.report();
  }


  /**
   * 若URL中没有startTime参数，则追加当前时间作为startTime
   */
  public static String appendStartTime(String url) {
    // The check is a plain substring test on the whole URL, so startTime= anywhere, even inside
    // another parameter's value, skips the append. Example: a URL ending in ?a=1 gains &startTime=
    // followed by the current epoch milliseconds.
    Uri uri = Uri.parse(url);
    if (!uri.toString().contains("startTime=")) {
      uri = uri.buildUpon().appendQueryParameter("startTime", String.valueOf(System.currentTimeMillis())).build();
    }
    return uri.toString();
  }

  public static void reportGroupRequestFail(FeedParams params, long duration, String logId,
      int code, String message, Throwable throwable,
      Map<String, Object> track) {
    if (params == null) { return; }
    // error stays null when there is no throwable or when printing its stack fails, so err_extra
    // may be null.
    String error = null;
    if (throwable != null) {
      try {
        // The whole printed stack trace, including any causes, becomes the err_extra text.
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        error = stringWriter.toString();
      } catch (Throwable e) {
        // ignore
      }
    }

    String category = params.url;
    String author = params.summary;
    final OpenNewsEvent event = new OpenNewsEvent(
        category,
        "group_request_fail",
        author,
        track
    );
    event.putString("category", params.url);

    event.putString("ac", AppContextHolder.getAcValue(AppContextHolder.AC_KEY));

    // duration and logId are reported as given; their units and meaning come from the caller.
    event.putLong("cost_time", duration);
    event.putString("req_id", logId);
    event.putInt("err_code", code);
    event.putString("err_msg", message);
    event.putString("err_extra", error);

    event.report();
  }

  public static void reportGroupRequestSuccess(FeedParams params, long duration, String logId,
      FeedListResult data,
      Map<String, Object> track) {
    if (params == null) { return; }
    int size = 0;
    int adSize = 0;
    // data and its extra are read without a check, so callers must pass a non-null result with a
    // non-null extra.
    int adMode = data.getExtra().adMode;
    // Only in mode AD_MODE_SDK are items split by isAdItem: 5 items with 2 ads give size 3 and
    // ad_size 2. In any other mode size is the full item count and ad_size stays 0.
    if (adMode == AD_MODE_SDK) {
      if (!data.getData().isEmpty()) {
        for (FeedItem f : data.getData()) {
          if (f.isAdItem()) {
            adSize += 1;
          } else {
            size += 1;
          }
        }
      }
    } else {
      size = data.getData().size();
    }
    // is_refresh is 1 only for a non-null author other than "loadmore": "loadmore" or null gives
    // 0, while "refresh" gives 1.
    boolean isRefresh = !("loadmore".equals(params.author) || params.author == null);
    boolean isLive = false;
    // is_live can be 1 only when the live service bridge is enabled and the category is one of
    // these two values.
    if (LiveServiceBridge.instance.isEnabled()) {
      isLive = "hotsoon_video_detail_draw".equals(params.url)
          || "saas_live_square_sati".equals(params.url);
    }

    String category = params.url;
    String author = params.summary;
    final OpenNewsEvent event = new OpenNewsEvent(
        category,
        "group_request_success",
        author,
        track
    );
    event.putString("category", params.url);

    event.putString("ac", AppContextHolder.getAcValue(AppContextHolder.AC_KEY));

    event.putLong("cost_time", duration);
    event.putString("req_id", logId);
    event.putInt("size", size);
    event.putInt("ad_size", adSize);
    event.putInt("ad_mode", adMode);
    event.putInt("is_refresh", isRefresh ? 1 : 0);
    event.putInt("is_live", isLive ? 1 : 0);

    event.report();
  }

  /**
   * Fills an AnyResult with ret as the code, msg as the message and req_id as the request id.
   */
  public static AnyResult parseResponse(JSONObject o) {
    AnyResult result = new AnyResult();
    result.setCode(JsonUtils.getInt(o, "ret"));
    result.message = JsonUtils.getString(o, "msg");
    result.requestId = JsonUtils.getString(o, "req_id");
    JsonUtils.getString(o, "action_exist");
    JsonUtils.getInt(o, "digg_count");
    JsonUtils.getInt(o, "bury_count");
    return result;
  }

  /**
   * Lets ResultMap parse its common fields, keeps the raw data object, then builds a DynamicModel
   * for each key of data. Keys that are empty, or whose value makes parseConfig return null, are
   * left out of entries.
   */
  public static ResultMap parseGroupData(JSONObject o) {
    ResultMap result = new ResultMap();
    result.parseJson(o);
    JSONObject data = JsonUtils.getJsonObject(o, "data");
    result.data = data;
    if (data != null) {
      Iterator<String> keys = data.keys();
      while (keys.hasNext()) {
        String k = keys.next();
        JSONObject item = JsonUtils.getJsonObject(data, k);
        DynamicModel c = parseConfig(item);
        if (!TextUtils.isEmpty(k) && c != null) {
          result.entries.put(k, c);
        }
      }
    }
    return result;
  }

  /**
   * Returns null for null input; otherwise wraps data's access_token, expires_in, user_id and
   * user_type in a FileRecord, passed in that constructor order.
   */
  public static WeightedList parseAccessToken(JSONObject o) {
    if (o == null) { return null; }
    WeightedList result = new WeightedList();
    result.setCode(JsonUtils.getInt(o, "ret"));
    result.message = JsonUtils.getString(o, "msg");
    result.requestId = JsonUtils.getString(o, "req_id");
    JSONObject data = JsonUtils.getJsonObject(o, "data");
    String token = JsonUtils.getString(data, "access_token");
    long expiresIn = JsonUtils.getLong(data, "expires_in");
    String area = JsonUtils.getString(data, "user_id");
    int mode = JsonUtils.getInt(data, "user_type");
    result.data = new FileRecord(token, expiresIn, area, mode);
    return result;
  }

  /**
   * The ad_mode value for which success events count ad items and content items separately.
   */
  private static final int AD_MODE_SDK = 1;

  /**
   * 优先使用调试工具中配置的host
   */
  public static String getApiHost() {
    String debugHost = null;
    try {
      // The host is looked up by class name from a debug tools class; any Throwable, including
      // that class being absent, leaves debugHost null.
      y_2 r = y_2.on("com.bytedance.sdk.dp.DPDebugTools");
      r.field("sHost");
      debugHost = (String) r.get();
    } catch (Throwable e) {
      // ignore
    }
    // A non-empty debug host wins; null or empty falls back to the fixed default host.
    if (debugHost != null && debugHost.length() > 0) {
      return debugHost;
    } else {
      return "https://mercury-sdk.snssdk.com";
    }
  }

  /**
   * Maps a result code to a Chinese user-facing message; any code not listed, such as 2 or 500,
   * gives the unknown-error text.
   */
  public static String getErrorMessage(int code) {
    final String message;
    switch (code) {
      case 0:
        message = "成功";
        break;
      case -1:
        message = "网络异常";
        break;
      case -2:
        message = "数据解析异常";
        break;
      case -3:
        message = "数据返回为空";
        break;
      case -4:
        message = "网络不可用";
        break;
      case 1:
        message = "access_token验证失败";
        break;
      case 22:
        message = "缺少必要参数";
        break;
      case 26:
        message = "请求频繁";
        break;
      case 999:
        message = "服务器错误";
        break;
      case 8000:
        message = "内容定制频道异常";
        break;
      default:
        message = "未知错误";
        break;
    }
    return message;
  }
}
