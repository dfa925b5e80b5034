/*
 * Receives the outcome of the feed request that VideoSingleCardLoader dispatches and shares that
 * loader's LoadState. Both paths clear the loading flag before calling the factory callback.
 * Errors and empty results go to the factory callback and, if present, the host listener as
 * request failures. A non-empty result becomes a VideoSingleCard built from the first item, and
 * then each item is summarised in a map for the host's success callback.
 */
package video.singlecard.ui;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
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
import app.util.message.MessageBuilder;

public class CardLoadCallback implements ResultCallback {
    public final LoadState state;
    public final IDPWidgetFactory.Callback callback;

    public CardLoadCallback(LoadState state, IDPWidgetFactory.Callback callback) {
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message, Object data) {
        // The error payload is taken as the feed result; when it is null the host gets a null map,
        // otherwise a map holding only the request id.
        ApiResponse response = (FeedListResult) data;
        MessageBuilder.logStringError(message,
                MessageBuilder.newBuilderIntSandwich("video single card error: ", code, ", "),
                "VideoSingleCardPresenter", null);
        // Loading is cleared before any callback runs, so a callback that starts a new load is not
        // blocked by this request.
        this.state.loading = false;
        this.callback.onError(code, message);
        DPWidgetVideoSingleCardParams params = this.state.params;
        if (params != null) {
            if (params.mListener != null) {
                if (response == null) {
                    this.state.params.mListener.onDPRequestFail(code, message, null);
                    String logMessage = MessageBuilder.appendIntTwoStrings(
                            new StringBuilder().append("onDPRequestFail: code = "), code, ", msg = ", message
                    );
                    Logger2.logDebug("VideoSingleCardPresenter", logMessage, null);
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("req_id", response.requestId);
                    this.state.params.mListener.onDPRequestFail(code, message, map);
                    StringBuilder builder = new StringBuilder();
                    builder.append("onDPRequestFail: code = ");
                    MessageBuilder.appendIntAndStrings(builder, code, ", msg = ", message, ", map = ");
                    MessageBuilder.logMapError(map, builder, "VideoSingleCardPresenter", null);
                }
            }
        }
    }


    @Override
    public void onSuccess(Object object) {

        // The item list is read straight from the result, so an empty list is handled below rather
        // than here.
        FeedListResult result = (FeedListResult) object;
        List<FeedItem> dataList = result.getData();
        String msg = MessageBuilder.newBuilderFrom("video single card response: ")
                .append(dataList.size())
                .toString();
        Logger2.logDebug("VideoSingleCardPresenter", msg, null);
        // An empty list clears loading, reports code -3 to the factory callback and the host
        // listener, then returns early.
        if (dataList.size() == 0) {
            state.loading = false;
            callback.onError(-3, FeedApi.getErrorMessage(-3));
            if (state.params != null && state.params.mListener != null) {
                state.params.mListener.onDPRequestFail(-3, FeedApi.getErrorMessage(-3), null);
            }
            return;
        }
        // Only the first item becomes the card; for example, a response of five items still yields
        // one card. The state's type becomes the card's mode, and its scene becomes the card's
        // scene.
        state.loading = false;
        callback.onSuccess(new VideoSingleCard(state.type, dataList.get(0), state.params, state.scene));
        // The card has already been delivered, so a missing params or host listener only skips the
        // host report.
        if (state.params == null || state.params.mListener == null) {
            return;
        }
        List<FeedItem> items = result.getData();
        if (items.isEmpty()) {
            state.params.mListener.onDPRequestFail(-3, FeedApi.getErrorMessage(-3), null);
            MessageBuilder.logErrorWithCode(-3,
                    new StringBuilder().append("onDPRequestFail: code = -3, msg = "),
                    "VideoSingleCardPresenter", null);
        } else {
            // Each item's fields are written into map, and putListAndAddMap gets the cover list,
            // the result list and the map; the map it returns is used for the next item.
            ArrayList<Map<String, Object>> list = new ArrayList<>();
            HashMap map = new HashMap<>();
            for (FeedItem item : items) {
                // Every map repeats the request id, so each entry can be traced to the same
                // response.
                map.put("req_id", result.requestId);
                map.put("group_id", item.groupId);
                map.put("video_size", MessageBuilder.putAndReturnLong(
                        map, "title", item.title,
                        item, "video_duration"));
                map.put("category", item.category);
                ItemAuthor itemAuthor = item.author;
                // author_name is added only when the item has an author, so maps can differ in
                // their key sets.
                if (itemAuthor != null) {
                    map.put("author_name", itemAuthor.name);
                }
                map.put("content_type", item.getContentType());
                map.put("is_stick", item.sticky);
                map = MessageBuilder.putListAndAddMap(map, "cover_list", item.coverList, (ArrayList) list, map);
            }
            // The host gets the list before any of it is logged.
            state.params.mListener.onDPRequestSuccess(list);
            // logs every map handed to onDPRequestSuccess
            StringBuilder builder;
            // The counter advances by the value logMapAndSum returns, which is given the current
            // index and a step of 1; the builder is created in the loop body before the update
            // runs.
            for (int i = 0; i < list.size(); i = MessageBuilder.logMapAndSum(list.get(i), builder, "VideoSingleCardPresenter", null, i, 1)) {
                builder = MessageBuilder.newBuilderIntSandwich("onDPRequestSuccess i = ", i, ", map = ");
            }
        }
    }
}
