/*
 * Receives the result of a banner feed request and answers two parties: the widget factory
 * callback gets either an error or a BannerFeedItem built from the first valid item, and the
 * banner params' draw listener, when set, gets a request failure or a list of per-item maps. Both
 * paths clear the presenter's expanded flag, except a success with no valid items, which reports
 * error -3 to the factory callback only.
 */
package app.banner;

import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.Logger2;
import app.feed.api.FeedApi;
import app.feed.api.ResultCallback;
import app.content.feed.core.net.response.ApiResponse;
import app.content.feed.core.net.response.FeedListResult;
import app.news.model.FeedItem;

public class BannerLoadCallback implements ResultCallback {
    public final BannerState presenter;
    public final IDPWidgetFactory.Callback callback;

    public BannerLoadCallback(BannerState presenter, IDPWidgetFactory.Callback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message, Object extra) {
        // The extra is cast to the result type so its request id can be attached; a null extra
        // leaves resp null and the listener gets no map.
        ApiResponse resp = (FeedListResult) extra;
        Logger2.logDebug("BannerPresenter", "video single card error: "+code+", "+message,
                null);
        presenter.expanded = false;
        callback.onError(code, message);
        if (presenter.params != null) {
            IDPDrawListener listener = presenter.params.mListener;
            if (listener != null) {
                if (resp == null) {
                    listener.onDPRequestFail(code, message, null);

                    Logger2.logDebug("BannerPresenter",
                            "onDPRequestFail: code = "+code+", msg = "+message, null);
                } else {
                    // This map carries only the request id of the failed response.
                    HashMap map = new HashMap();
                    map.put("req_id", resp.requestId);
                    presenter.params.mListener.onDPRequestFail(code, message, map);

                    Logger2.logDebug(
                            "BannerPresenter",
                            "onDPRequestFail: code = " + code + ", msg = " + message + ", map = " +
                            map.toString(), null);
                }
            }
        }
    }

    @Override
    public void onSuccess(Object extra) {
        FeedListResult resp = (FeedListResult) extra;

        List<FeedItem> validItems = new ArrayList<>();
        // Only items passing isValid can become the banner card.
        for (FeedItem item : resp.getData()) {
            if (item.isValid()) {
                validItems.add(item);
            }
        }
        Logger2.logDebug("BannerPresenter", "banner response: "+validItems.size(),
                null);
        // With no valid item the factory callback gets code -3 and the method returns before the
        // expanded flag or the listener are touched; for example, a response of three items that
        // all fail isValid ends here.
        if (validItems.size() == 0) {
            callback.onError(-3, FeedApi.getErrorMessage(-3));
            return;
        }
        presenter.expanded = false;
        // Only the first valid item is shown; the presenter's params and title go with it.
        callback.onSuccess(new BannerFeedItem(validItems.get(0),
                presenter.params, presenter.title));
        if ((presenter.params != null) && (presenter.params.mListener != null)) {
            List<FeedItem> data = resp.getData();
            if (data.isEmpty()) {
                presenter.params.mListener.onDPRequestFail(-3,
                        FeedApi.getErrorMessage(-3), null);

                Logger2.logDebug("BannerPresenter",
                        "onDPRequestFail: code = -3, msg = " + FeedApi.getErrorMessage(-3), null);
                return;
            }

            // One map per item of the full response, invalid items included, so the listener may
            // get more entries than passed isValid.
            List<Map<String, Object>> list = new ArrayList<>();
            for (FeedItem item : data) {
                Map<String, Object> map = new HashMap<>();
                map.put("req_id", resp.requestId);
                map.put("group_id", item.groupId);
                map.put("title", item.title);
                map.put("video_duration", item.getImageHeight());
                map.put("video_size", item.getDuration());
                map.put("category", item.category);
                if (item.author != null) {
                    map.put("author_name", item.author.name);
                }
                map.put("content_type", item.getContentType());
                map.put("is_stick", item.sticky);
                map.put("cover_list", item.coverList);
                list.add(map);
            }

            presenter.params.mListener.onDPRequestSuccess(list);
            for (int i = 0; i < list.size(); i++) {
                Logger2.logDebug("BannerPresenter",
                        "onDPRequestSuccess i = "+i+", map = "+list.get(i).toString(), null);
            }
        }
    }
}
