/*
 * Ad grid delegate that uses a card layout instead of the parent's. The tile is half the list
 * width, and its height is the width less a 12dp margin, scaled, plus that margin. After the
 * parent binds the ad, the ad frame is clipped to a rounded rectangle with 6dp corners.
 */
package app.feed.grid.card;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.R;

import dynamic.feed.adapter.ItemViewHolder;
import app.common.ScreenUtils2;

public class GridAdCardItem extends GridAdItem {

    @Override
    public Object createItemData() {
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(
                R.layout.ttdp_item_grid_ad_card, recyclerView, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            int itemWidth = recyclerView.getWidth();
            if (itemWidth > 0) {
                itemWidth = itemWidth / 2;
                layoutParams.width = itemWidth;
                // The margin is taken off before scaling and added back after it. For example,
                // with a 1080px list at 3px per dp the width is 540, and the height is (540 - 36)
                // * 1.6149733 + 36 = 849.9, which the cast truncates to 849.
                layoutParams.height = (int) ((itemWidth - ScreenUtils2.dpToPx(12.0F)) * 1.6149733F
                        + ScreenUtils2.dpToPx(12.0F));
            }
            view.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void bindItemData(final ItemViewHolder holder, Object object, int position) {
        super.bindItemData(holder, object, position);
        final FrameLayout frame = (FrameLayout) holder.findView(R.id.ttdp_grid_item_ad_frame);
        // The outline is computed from the frame's size at the time it is queried, so it follows
        // any later resize of the frame.
        frame.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()), ScreenUtils2.dpToPx(6.0F));
            }
        });
        // Without this, the rounded outline would not clip the ad view drawn inside the frame.
        frame.setClipToOutline(true);
    }
}
