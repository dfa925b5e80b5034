/*
 * Grid feed card delegate that inflates a half-width video card and fills it from a FeedItem.
 * createItemData sizes the card from the RecyclerView's current width and stores that width in
 * cardWidth, which bindItemData later uses to size the cover image, so recyclerView must be set
 * before inflation and host before any long press. Binding fills in the cover, title, author, like
 * count and avatar, and a long press on the card reports a dislike to host with the bound
 * position.
 */
package app.feed.grid.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.R;

import app.common.AppContextHolder;
import app.common.ScreenUtils2;
import app.common.TextUtil;
import app.news.model.FeedItem;
import dynamic.feed.adapter.ItemViewDelegate;
import dynamic.feed.adapter.ItemViewHolder;

public class GridVideoHolder extends ItemViewDelegate {

  public RecyclerView recyclerView;
  public GridCardFactory.GridHost host;
  public int cardWidth;

  @Override
  public Object createItemData() {
    View itemView = LayoutInflater.from(AppContextHolder.context).inflate(R.layout.ttdp_item_grid_video_card, recyclerView, false);
    ViewGroup.LayoutParams params = itemView.getLayoutParams();
    if (params != null) {
      int recyclerWidth = recyclerView.getWidth();
      // Before the RecyclerView has been laid out its width is 0, so the inflated params are kept
      // and cardWidth is left as it was, and later binds skip resizing the cover; with a width of
      // 1080 the card becomes 540 wide.
      if (recyclerWidth > 0) {
        params.width = recyclerWidth / 2;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        cardWidth = params.width;
      }
      itemView.setLayoutParams(params);
    }
    return itemView;
  }

  @Override
  public boolean matchesItem(Object item, int position) {
    return item instanceof FeedItem;
  }

  @Override
  public void bindItemData(final ItemViewHolder holder, Object item, int position) {
    if (holder == null || !(item instanceof FeedItem)) {
      return;
    }
    final FeedItem news = (FeedItem) item;
    String imageUrl = news.imageInfo != null ? news.imageInfo.url : null;
    // With no image info, the name of the first tag is used as the cover URL instead.
    if (imageUrl == null && news.tags != null && !news.tags.isEmpty()) {
      imageUrl = news.tags.get(0).name;
    }
    String author = null;
    String avatar = null;
    if (news.author != null) {
      author = news.author.name;
      avatar = news.author.avatar;
    }
    ImageView imageView = (ImageView) holder.findView(R.id.ttdp_grid_item_cover);
    // Height is the width times 1.2108433, truncated by the int cast: a card width of 540 gives
    // 653.855, which becomes a height of 653.
    if (cardWidth > 0) {
      RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
      imageParams.width = cardWidth;
      imageParams.height = (int) (imageParams.width * 1.2108433f);
      imageView.setLayoutParams(imageParams);
    }
    holder.findView(R.id.ttdp_grid_item_layout).setTag(news);
    // The screen size is refreshed before it is read, and the cover is decoded at half the
    // screen's width and height while the avatar is decoded at 16dp square.
    ScreenUtils2.initScreenSize(AppContextHolder.context);
    int halfScreenWidth = ScreenUtils2.screenWidth / 2;
    ScreenUtils2.initScreenSize(AppContextHolder.context);
    holder.loadVideoCover(R.id.ttdp_grid_item_cover, imageUrl, halfScreenWidth, ScreenUtils2.screenHeight / 2);
    holder.setText(R.id.ttdp_grid_item_desc, news.title);
    holder.setText(R.id.ttdp_grid_item_author, author);
    holder.setText(R.id.ttdp_grid_item_like, TextUtil.formatCount(news.likeCount, 2));
    holder.loadVideoCover(R.id.ttdp_grid_item_avatar, avatar, ScreenUtils2.dpToPx(16.0f), ScreenUtils2.dpToPx(16.0f));
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The anchor view and the position captured by this bind are passed to host.
        host.onDislike(holder.findView(R.id.ttdp_grid_item_anchor_view), position);
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
      }
    };
    holder.findView(R.id.ttdp_grid_item_layout).setOnLongClickListener(longClickListener);
  }
}
