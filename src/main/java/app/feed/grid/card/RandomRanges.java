/*
 * Grid delegate for feed items. It inflates a video tile half the list width less 1dp, with a
 * fixed height-to-width ratio. It binds the cover, title, author, like count and avatar from the
 * item, plus a close button that reports a dislike to the host. calcItemWidth is shared with the
 * ad delegate, so both tile kinds get the same size. recyclerView must be set before rows are
 * created, since its width is read without a null check.
 */
package app.feed.grid.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.R;

import java.util.List;

import app.news.model.FeedItem;
import app.news.model.ImageInfo;
import app.news.model.ItemAuthor;
import app.news.model.ItemTags;
import dynamic.feed.adapter.ItemViewDelegate;
import dynamic.feed.adapter.ItemViewHolder;
import app.common.AppContextHolder;
import app.common.ScreenUtils2;
import app.common.TextUtil;
import app.feed.config.FeedManager;

public class RandomRanges extends ItemViewDelegate {
    public GridCardFactory.GridHost listener;
    public RecyclerView recyclerView;

    /**
     * Half the grid width, minus 1dp as a gap. For example, a 1080px list at 3px per dp gives 540
     * - 3 = 537px.
     */
    public static int calcItemWidth(int gridWidth) {
        return gridWidth / 2 - ScreenUtils2.dpToPx(1.0F);
    }

    @Override
    public Object createItemData() {
        View view = LayoutInflater.from(AppContextHolder.context).inflate(
                R.layout.ttdp_item_grid_video, recyclerView, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            int itemWidth = recyclerView.getWidth();
            if (itemWidth > 0) {
                layoutParams.width = calcItemWidth(itemWidth);
                layoutParams.height = (int) (calcItemWidth(itemWidth) * 1.6149733F);
            }
            view.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public boolean matchesItem(Object object, int position) {
        return object instanceof FeedItem;
    }

    @Override
    public void bindItemData(final ItemViewHolder holder, Object object, final int position) {
        // A missing holder or a non-feed-item object leaves the row untouched.
        if (holder == null || !(object instanceof FeedItem)) {
            return;
        }

        FeedItem feedItem = (FeedItem) object;
        String cover = null;
        String authorName = null;
        String authorAvatar = null;
        if (feedItem.imageInfo != null) {
            ImageInfo image = feedItem.imageInfo;
            cover = image.url;
        }
        // When the image info or its url is missing, the cover falls back to the first tag's name.
        // If there are no tags it stays null.
        if (cover == null) {
            List<ItemTags> tags = feedItem.tags;
            if (tags != null && !tags.isEmpty()) {
                ItemTags tag = feedItem.tags.get(0);
                cover = tag.name;
            }
        }
        // Without an author, the name and avatar stay null and are passed on as null.
        if (feedItem.author != null) {
            ItemAuthor author = feedItem.author;
            authorName = author.name;
            authorAvatar = author.avatar;
        }

        // Stores the item on the layout view as its tag, so it can be read back from that view.
        holder.findView(R.id.ttdp_grid_item_layout).setTag(feedItem);

        // 封面
        holder.findView(R.id.ttdp_grid_item_cover).setVisibility(View.VISIBLE);
        // The cover is requested at half the screen's width and height, not at the cell size, and
        // the screen size is initialised before each read.
        ScreenUtils2.initScreenSize(AppContextHolder.context);
        int width = ScreenUtils2.screenWidth / 2;
        ScreenUtils2.initScreenSize(AppContextHolder.context);
        int height = ScreenUtils2.screenHeight / 2;
        holder.loadVideoCover(R.id.ttdp_grid_item_cover,
                cover, width, height);

        // 视频简介
        holder.setText(R.id.ttdp_grid_item_desc, feedItem.title);
        // Text sizes are read from the feed config on every bind, so a changed config applies to
        // rows bound afterwards.
        float descTextSize = FeedManager.getInstance().config.bodySize;
        ((TextView) holder.findView(R.id.ttdp_grid_item_desc)).setTextSize(descTextSize);
        // 作者
        holder.setText(R.id.ttdp_grid_item_author,
                TextUtil.ellipsize(authorName, 12));
        float authorTextSize = FeedManager.getInstance().config.subtitleSize;
        ((TextView) holder.findView(R.id.ttdp_grid_item_author)).setTextSize(authorTextSize);
        // 点赞数
        holder.setText(R.id.ttdp_grid_item_like, TextUtil.formatCount(feedItem.likeCount, 2) + "赞");
        // 头像
        holder.loadVideoCover(R.id.ttdp_grid_item_avatar, authorAvatar,
                ScreenUtils2.dpToPx(10.0F), ScreenUtils2.dpToPx(10.0F));
        // Passes 20dp to enlarge the close button's touch area around the small icon.
        ScreenUtils2.expandTouchArea(holder.findView(R.id.ttdp_grid_item_close), ScreenUtils2.dpToPx(20.0F));
        // listener must be non-null, or the click throws. The
        // position is the one captured at bind time.
        holder.setOnClickListener(R.id.ttdp_grid_item_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDislike(holder.findView(R.id.ttdp_grid_item_close), position);
            }
        });
    }
}
