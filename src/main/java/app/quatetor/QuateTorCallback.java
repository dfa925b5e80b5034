/*
 * Receives the outcome of the feed request started by QuateTorLoader.load and writes it back into
 * the loader and its provider. Both paths clear the loader's loading flag so the next load can
 * run. On success only items whose isValid is true are kept; they become the provider's items, are
 * pushed into the text chain view if it exists, and go to the factory callback and, as one map per
 * item, to the params listener. On error the callback and the listener get the code and message,
 * plus the request id when a result came back.
 */
package app.quatetor;

import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.Logger2;
import app.feed.api.FeedApi;
import app.feed.api.ResultCallback;
import app.content.feed.core.net.response.FeedListResult;
import app.news.model.FeedItem;
import app.util.message.MessageBuilder;

/**
 * Handles the feed result for QuateTorLoader. It updates the provider's items and view, then
 * notifies the factory callback and the params listener.
 */
public class QuateTorCallback implements ResultCallback {
    public final QuateTorLoader presenter;
    public final IDPWidgetFactory.Callback callback;

    public QuateTorCallback(QuateTorLoader presenter,
                             IDPWidgetFactory.Callback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String msg, Object data) {
        // data is cast to FeedListResult; when it is null the listener gets no map.
        FeedListResult feedListResult = (FeedListResult) data;
        Logger2.logDebug("TextLinkPresenter", "text chain error: " + code + ", "+ msg, null);
        presenter.loading = false;
        // The factory callback is optional; it is null when the load came from
        // QuateTorProvider.refresh.
        if (callback != null) {
            callback.onError(code, msg);
        }
        if (presenter.params != null && presenter.params.mListener != null) {
            if (feedListResult == null) {
                presenter.params.mListener.onDPRequestFail(code, msg, null);
                Logger2.logDebug("TextLinkPresenter", MessageBuilder.appendIntTwoStrings(new StringBuilder().append("onDPRequestFail: code = "), code, ", msg = ", msg), null);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("req_id", feedListResult.requestId);
                this.presenter.params.mListener.onDPRequestFail(code, msg, map);
                StringBuilder builder = new StringBuilder();
                builder.append("onDPRequestFail: code = ");
                MessageBuilder.appendIntAndStrings(builder, code, ", msg = ", msg, ", map = ");
                MessageBuilder.logMapError(map, builder, "TextLinkPresenter", null);
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        FeedListResult feedListResult = (FeedListResult) result;
        // 只保留有效的条目
        List<FeedItem> validItems = new ArrayList<>();
        // For example, a response of five items with two invalid ones leaves three, and those
        // three are what the provider and the view receive.
        for (FeedItem item : feedListResult.getData()) {
            if (item.isValid()) {
                validItems.add(item);
            }
        }
        Logger2.logDebug("TextLinkPresenter", MessageBuilder.newBuilderFrom("text chain response: ").append(validItems.size()).toString(), null);
        // When no item is valid the factory callback gets error -3, the params listener is not
        // called, and the provider keeps its previous items.
        if (validItems.size() == 0) {
            presenter.loading = false;
            if (callback != null) {
                callback.onError(-3, FeedApi.getErrorMessage(-3));
            }
        } else {
            presenter.loading = false;
            // items is replaced before the view and callbacks run, so getApiDatas and reportShow
            // already see the new list when the factory callback is reached.
            presenter.provider.items = validItems;
            if (presenter.provider.chainView != null) {
                presenter.provider.chainView.OOO0(validItems, presenter.provider.params, "open_sv_daoliu_card");
            }
            if (callback != null) {
                callback.onSuccess(presenter.provider);
            }
            if (presenter.params != null && presenter.params.mListener != null) {
                // The listener maps are built from the full response list, not only the valid
                // items; each carries the request id, group id, category, author name when an
                // author exists, content type, sticky flag, and the fields filled by the
                // MessageBuilder helpers.
                List<FeedItem> itemList = feedListResult.getData();
                if (itemList.isEmpty()) {
                    presenter.params.mListener.onDPRequestFail(-3, FeedApi.getErrorMessage(-3), null);
                    MessageBuilder.logErrorWithCode(-3, new StringBuilder().append("onDPRequestFail: code = -3, msg = "), "TextLinkPresenter", null);
                } else {
                    ArrayList<Map<String, Object>> mapList = new ArrayList<>();
                    HashMap<String, Object> hashMap = new HashMap<>();
                    for (FeedItem newsItem : itemList) {
                        hashMap.put("req_id", feedListResult.requestId);
                        hashMap.put("group_id", newsItem.groupId);
                        hashMap.put("video_size", MessageBuilder.putAndReturnLong(hashMap, "title", newsItem.title, newsItem, "video_duration"));
                        hashMap.put("category", newsItem.category);
                        if (newsItem.author != null) {
                            hashMap.put("author_name", newsItem.author.name);
                        }
                        hashMap.put("content_type", newsItem.getContentType());
                        hashMap.put("is_stick", newsItem.sticky);
                        hashMap = MessageBuilder.putListAndAddMap(hashMap, "cover_list", newsItem.coverList, (ArrayList) mapList, hashMap);
                    }
                    // The listener receives the whole list in one call; the loop below only logs
                    // each map.
                    presenter.params.mListener.onDPRequestSuccess(mapList);
                    StringBuilder builder;
                    // 下一个下标由日志辅助方法返回
                    for (int i = 0; i < mapList.size(); ) {
                        builder = MessageBuilder.newBuilderIntSandwich("onDPRequestSuccess i = ", i, ", map = ");
                        i = MessageBuilder.logMapAndSum(mapList.get(i), builder, "TextLinkPresenter", null, i, 1);
                    }
                }
            }
        }
    }
}
