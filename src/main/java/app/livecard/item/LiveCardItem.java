/*
 * Hosts a live-room entrance view in a feed row and starts playback for a fully visible card. On
 * creation, the row is sized to the recycler view's width, with the height 6 dp less. Binding
 * creates the entrance view through LiveServiceBridge.delegate when the frame is empty, or takes
 * the frame's existing child. Each bind calls reportShow, which passes that view and the item's
 * extra JSON to LiveServiceBridge.instance.openRoom. While the recycler view's init flag is set, a
 * posted task plays this item's position, and the flag is then cleared.
 */
package app.livecard.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.bulivecard.LiveCardRecyclerView;

import org.json.JSONException;

import app.dp.livecard.ui.CardViewHolder;
import app.news.adapter.ItemAdapter;
import app.feed.item.ItemViewHolder;
import app.dp.bridge.LiveServiceBridge;
import app.live.widget.entrance.LiveEntranceView;
import app.news.model.FeedItem;
import app.common.ScreenUtils2;

public class LiveCardItem extends app.feed.item.FeedItem<FeedItem> {
  /**
   * Set in bindViewHolder before reportShow reads its view, and cleared on recycle.
   */
  public CardViewHolder viewRef;
  public LiveCardRecyclerView recyclerView;

  public LiveCardItem(FeedItem data, LiveCardRecyclerView recyclerView) {
    super(data);
    this.recyclerView = recyclerView;
  }

  @Override
  public int getViewType() {
    return R.layout.ttdp_item_live_card;
  }

  @Override
  public void onViewRecycled(ItemViewHolder holder) {
    viewRef = null;
  }

  public final void reportShow() {

    // getString throws JSONException when request_id is absent, and the empty string then goes
    // into both id arguments.
    String requestId = "";
    try {
      requestId = data.extraJson.getString("request_id");
    } catch (JSONException unused) {
      // the request id stays empty
    }

    LiveServiceBridge.instance
            .openRoom(viewRef.view, data.extraJson.toString(), "live_channel", requestId, requestId, false, false, false);
  }

  @Override
  public void onViewCreated(View view) {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    if (layoutParams != null) {
      int width = recyclerView.getWidth();
      // Before layout the width is 0 and the size is left as is. For example, 1080 px with
      // dpToPx(6) at 18 gives 1080 by 1062.
      if (width > 0) {
        layoutParams.width = width;
        layoutParams.height = width - ScreenUtils2.dpToPx(6);
      }

      view.setLayoutParams(layoutParams);
    }
  }

  @Override
  public void bindViewHolder(ItemViewHolder holder) {
    FrameLayout frameLayout = (FrameLayout) holder.findView(R.id.ttdp_live_card_item_frame);
    holder.findView(R.id.ttdp_live_card_item_frame).setTag(this.data);
    if (frameLayout.getChildCount() == 0) {
      Context context = recyclerView.getContext();
      LiveEntranceView liveService = LiveServiceBridge.delegate;
      // Without a delegate the holder wraps null, nothing is added to the frame, and reportShow
      // still runs.
      View cardView = liveService == null ? null : liveService.createView(context, 1, 3);
      viewRef = new CardViewHolder(cardView);
      reportShow();
      if (viewRef.view != null) {
        frameLayout.addView(viewRef.view);
      }
    } else {
      View childViewAt = frameLayout.getChildAt(0);
      viewRef = new CardViewHolder(childViewAt);
      // The existing child is detached and added back, so the frame always ends up holding just
      // the card's view.
      frameLayout.removeAllViews();
      reportShow();
      if (viewRef.view != null) {
        frameLayout.addView(viewRef.view);
      }
    }
    LiveCardRecyclerView liveCardRecyclerView = recyclerView;
    if (liveCardRecyclerView.init) {
      // Deferred with post so the visibility check runs later on the UI thread. The position
      // played is this data's index in the adapter's item list, which is -1 if the list does not
      // hold it.
      liveCardRecyclerView.post(new Runnable() {
        @Override
        public void run() {
          if (recyclerView.getAdapter() != null && recyclerView.isFullyVisible(holder.itemView)) {
            LiveCardRecyclerView cardRecyclerView = recyclerView;
            cardRecyclerView.play(((ItemAdapter) cardRecyclerView.getAdapter()).items
                    .indexOf(data));
          }
        }
      });
      // Cleared right after posting, so while init is set only the first bound item schedules a
      // play.
      recyclerView.setInit(false);
    }
  }
}
