/*
 * Turns a feed request result into widget and listener callbacks. On failure it clears the
 * config's ready flag, reports the error to the widget callback and, if a listener is configured,
 * to it with an optional request id. On success it keeps only valid items, hands the first one to
 * the callback as native data, and gives the listener one metadata map per returned item. The
 * error path and the non-empty success path both set ready to false.
 */
package app.push.innerpush;

import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.feed.api.FeedApi;
import app.feed.api.ResultCallback;
import app.common.Logger2;
import app.news.model.FeedItem;
import app.news.model.ItemAuthor;
import app.content.feed.core.net.response.ApiResponse;
import app.content.feed.core.net.response.FeedListResult;

/**
 * banner视频presenter
 */
public class PushPresenter implements ResultCallback {
    public final InnerPushConfig config;
    public final IDPWidgetFactory.Callback callback;

    public PushPresenter(InnerPushConfig config, IDPWidgetFactory.Callback callback) {
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String msg, Object response) {
        // The response is cast to FeedListResult; a null response is allowed and selects the
        // branch without a request id.
        ApiResponse result = (FeedListResult) response;
        Logger2.logDebug("PushPresenter", "video single card error: " + code + ", " + msg, null);
        config.ready = false;
        callback.onError(code, msg);
        // Listener reporting is optional: both params and its listener must be set.
        if (config.params != null && config.params.mListener != null) {
            // With no response there is no request id, so the listener gets a null map; otherwise
            // the map holds only req_id.
            if (result == null) {
                config.params.mListener.onDPRequestFail(code, msg, null);
                Logger2.logDebug("PushPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg, null);
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("req_id", result.requestId);
                config.params.mListener.onDPRequestFail(code, msg, map);
                Logger2.logDebug("PushPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg + ", map = " + map, null);
            }
        }
    }

    @Override
    public void onSuccess(Object response) {
        FeedListResult result = (FeedListResult) response;
        List<FeedItem> data = result.getData();
        List<FeedItem> infoItemList = new ArrayList<>();
        for (FeedItem item : data) {
            // Items failing isValid are dropped; only the first valid item reaches the callback.
            if (item.isValid()) {
                infoItemList.add(item);
            }
        }
        Logger2.logDebug("PushPresenter", "banner response: " + infoItemList.size(), null);
        // When no item passes isValid, for example three items that are all invalid, code -3 with
        // its FeedApi message goes to the callback only; the listener is not told and ready is
        // left unchanged.
        if (infoItemList.size() == 0) {
            callback.onError(-3, FeedApi.getErrorMessage(-3));
        } else {
            config.ready = false;
            callback.onSuccess(new InnerPushNativeData(infoItemList.get(0), config.params, config.key));
            if (config.params != null && config.params.mListener != null) {
                // The listener maps are built from the raw getData() list, not the filtered one,
                // so they also include items that failed isValid.
                List<FeedItem> list = result.getData();
                if (list.isEmpty()) {
                    config.params.mListener.onDPRequestFail(-3, FeedApi.getErrorMessage(-3), null);
                    Logger2.logDebug("PushPresenter", "onDPRequestFail: code = -3, msg = " + FeedApi.getErrorMessage(-3), null);
                    return;
                }
                // One map per item; author_name is added only when the item has an author, so
                // listeners must treat that key as optional.
                List<Map<String, Object>> mapList = new ArrayList<>();
                for (FeedItem item : list) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("req_id", result.requestId);
                    map.put("group_id", item.groupId);
                    map.put("title", item.title);
                    map.put("video_duration", item.getImageHeight());
                    map.put("video_size", item.getDuration());
                    map.put("category", item.category);
                    ItemAuthor author = item.author;
                    if (author != null) {
                        map.put("author_name", author.name);
                    }
                    map.put("content_type", item.getContentType());
                    map.put("is_stick", item.sticky);
                    map.put("cover_list", item.coverList);
                    mapList.add(map);
                }
                config.params.mListener.onDPRequestSuccess(mapList);
                // Logging runs after onDPRequestSuccess, echoing each delivered map with its
                // index.
                for (int i = 0; i < mapList.size(); i += 1) {
                    Map<String, Object> map = mapList.get(i);
                    Logger2.logDebug("PushPresenter", "onDPRequestSuccess i = " + i + ", map = " + map, null);
                }
            }
        }
    }
}
