/*
 * Holds the universal widget's params, factory callback and the card list that a successful
 * request fills. It has no view of its own. getApiDatas turns each stored item into a FeedCard,
 * using the same fixed enter-from value that names the request.
 */
package app.dp.universal.widget;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.util.ArrayList;
import java.util.List;

import app.ad.widget.card.AdManager;
import app.net.holder.StubElement;
import app.news.model.FeedItem;
import app.util.json.JsonUtils;

public class UniversalWidget extends StubElement {
  public DPWidgetUniversalParams params;
  public IDPWidgetFactory.Callback callback;
  public List<FeedItem> cards;
  public UniversalPresenter presenter;

  /**
   * presenter is left unset here and must be assigned before refresh is called.
   */
  public UniversalWidget(String scene, DPWidgetUniversalParams params, IDPWidgetFactory.Callback callback) {
    this.params = params;
    this.callback = callback;
  }

  @Override
  public View getView() {
    return null;
  }

  @Override
  public void destroy() {
    if (params != null) {
      AdManager.getInstance().unregister(params.hashCode());
    }
  }

  @Override
  public List<IDPNativeData> getApiDatas() {
    // A new list of new cards is built on every call; it is empty when no request has filled cards
    // yet.
    ArrayList<IDPNativeData> array = new ArrayList<>();
    if (cards != null) {
      for (FeedItem item : cards) {
        FeedCard data = new FeedCard(item, "open_sv_daoliu_card", params);
        array.add(data);
      }
    }
    return array;
  }

  @Override
  public void refresh() {
    // loadData with a null callback only logs and starts no request.
    presenter.loadData(null);
  }

  @Override
  public void reportShow() {
    DPWidgetUniversalParams params = this.params;

    // Only the first card is reported; with no cards, the item passed is null.
    FeedItem item = null;
    if (cards != null && !cards.isEmpty()) {
      item = cards.get(0);
    }
    JsonUtils.reportShow(
        "video_universal_interface", params.mComponentPosition, params.mScene, item, null);
  }
}
