/*
 * Handles the universal widget's feed response for UniversalPresenter. On success it keeps only
 * items whose isLiveItem() is true, stores them as the widget's cards and hands the widget to the
 * factory callback, or reports -3 when none remain. If the params carry a listener, that listener
 * is then sent one map per item of the unfiltered response. On error it forwards the code and
 * message to both the callback and the listener. Every path through onSuccess and onError clears
 * the presenter's requesting flag, so the next load can start.
 */
package app.dp.universal.widget;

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
import app.util.message.MessageBuilder;

public class UniversalRequestCallback implements ResultCallback {
  public final IDPWidgetFactory.Callback callback;
  public final UniversalPresenter presenter;

  public UniversalRequestCallback(
      UniversalPresenter presenter, IDPWidgetFactory.Callback callback) {
    this.presenter = presenter;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object result) {
    // The result is assumed to be a FeedListResult; any other type would throw ClassCastException.
    FeedListResult response = (FeedListResult) result;
    List<FeedItem> data = response.getData();
    ArrayList<FeedItem> items = new ArrayList<>();
    for (FeedItem item : data) {
      if (item.isLiveItem()) {
        items.add(item);
      }
    }
    Logger2.logDebug(
        "UniversalPresenter",
        MessageBuilder.newBuilderFrom("universal interface response: ")
            .append(items.size())
            .toString(),
        null);
    // On this path only the factory callback hears of the failure; the listener is told nothing.
    if (items.size() == 0) {
      presenter.requesting = false;
      if (callback != null) {
        callback.onError(-3, FeedApi.getErrorMessage(-3));
      }
    } else {
      // The flag is cleared before the callback runs, so a load started from inside onSuccess is
      // not ignored.
      presenter.requesting = false;
      // cards must be set before onSuccess, because the widget's getApiDatas builds its FeedCards
      // from this list.
      presenter.widget.cards = items;
      if (callback != null) {
        callback.onSuccess(presenter.widget);
      }

      if (presenter.params != null && presenter.params.mListener != null) {
        // The listener's maps come from the full response, so items that are not live are included
        // too.
        List<FeedItem> feedItems = response.getData();
        if (feedItems.isEmpty()) {
          presenter.params.mListener.onDPRequestFail(-3, FeedApi.getErrorMessage(-3), null);
          MessageBuilder.logErrorWithCode(
              -3, new StringBuilder("onDPRequestFail: code = -3, msg = "), "UniversalPresenter", null);
        } else {
          ArrayList<Map<String, Object>> array = new ArrayList<>();
          HashMap map = new HashMap<>();
          for (FeedItem item : feedItems) {
            map.put("req_id", response.requestId);
            map.put("group_id", item.groupId);
            map.put("video_size", MessageBuilder.putAndReturnLong(map, "title", item.title, item, "video_duration"));
            map.put("category", item.category);
            // With no author, the author_name key is left out of that item's map.
            if (item.author != null) {
              map.put("author_name", item.author.name);
            }
            map.put("content_type", item.getContentType());
            map.put("is_stick", item.sticky);
            // Stores the cover list, collects the map and returns the one for the next item
            map = MessageBuilder.putListAndAddMap(map, "cover_list", item.coverList, (ArrayList) array, map);
          }

          presenter.params.mListener.onDPRequestSuccess(array);
          // There is no update clause: i moves on only through the index that logMapAndSum
          // returns.
          for (int i = 0; i < array.size(); ) {
            StringBuilder builder = MessageBuilder.newBuilderIntSandwich("onDPRequestSuccess i = ", i, ", map = ");
            // Logs the entry and returns the next index
            i = MessageBuilder.logMapAndSum(array.get(i), builder, "UniversalPresenter", null, i, 1);
          }
        }
      }
    }
  }

  @Override
  public void onError(int code, String message, Object result) {
    // The cast accepts null, which the branch below relies on.
    ApiResponse response = (FeedListResult) result;
    Logger2.logDebug("UniversalPresenter", "universal interface error: " + code + ", " + message, null);
    presenter.requesting = false;
    if (callback != null) {
      callback.onError(code, message);
    }

    if (presenter.params != null && presenter.params.mListener != null) {
      if (response == null) {
        presenter.params.mListener.onDPRequestFail(code, message, null);

        Logger2.logDebug(
            "UniversalPresenter",
            MessageBuilder.appendIntTwoStrings(new StringBuilder("onDPRequestFail: code = "), code, ", msg = ", message),
            null);
      } else {
        // When a response exists, only its request id is sent to the listener.
        HashMap<String, Object> map = new HashMap<>();
        map.put("req_id", response.requestId);
        presenter.params.mListener.onDPRequestFail(code, message, map);
        StringBuilder builder = new StringBuilder("onDPRequestFail: code = ");
        MessageBuilder.appendIntAndStrings(builder, code, ", msg = ", message, ", map = ");
        MessageBuilder.logMapError(map, builder, "UniversalPresenter", null);
      }
    }
  }
}
