/*
 * Scroll listener that picks where the card list snaps when item visibility changes, and turns the
 * edge offset into a progress value. Depending on how close the first visible item is to the end,
 * onItemVisibilityChanged either jumps to the last item or calls b.animateScrollTo. When a drag
 * that reached half progress ends, onEdgeChanged opens draw play and notifies the card listener.
 */
package app.feed.videocard.item;

import com.bytedance.sdk.dp.IDPVideoCardListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.ae.b;

import app.common.AppContextHolder;
import app.common.ScreenUtils2;
import app.dp.expose.PagingScrollListener;
import app.dynamic.config.value.FloatValue;

/**
 * 视频卡片滚动监听器
 */
public class VideoCardScrollListener extends PagingScrollListener {

    public final b cardView;

    public VideoCardScrollListener(b cardView) {
        super();
        this.cardView = cardView;
    }

    @Override
    public void onItemVisibilityChanged(boolean edge, int firstVisibleItemPosition) {
        // Despite its name this is the last adapter position. With 10 items it is 9, so at an edge
        // a first position of 7 jumps to item 9, while a first position of 4 animates to 4.
        int lastVisibleItemPosition = cardView.layoutManager.getItemCount() - 1;
        if (edge) {
            if (firstVisibleItemPosition + 2 == lastVisibleItemPosition) {
                ScreenUtils2.initScreenSize(AppContextHolder.context);
                int offset = ScreenUtils2.screenWidth - ScreenUtils2.dpToPx(20f);
                cardView.layoutManager.scrollToPositionWithOffset(lastVisibleItemPosition, offset);
            } else {
                int offset = (int) cardView.getResources().getDimension(R.dimen.ttdp_video_card_item_offset);
                b.animateScrollTo(cardView, firstVisibleItemPosition, offset);
            }
        } else {
            // Away from an edge the target is the next item, and a first position one or two
            // before the last jumps to the end; with last 9, first 4 animates to 5.
            if (firstVisibleItemPosition + 1 == lastVisibleItemPosition ||
                    firstVisibleItemPosition + 1 == lastVisibleItemPosition - 1) {
                ScreenUtils2.initScreenSize(AppContextHolder.context);
                int offset = ScreenUtils2.screenWidth - ScreenUtils2.dpToPx(20f);
                cardView.layoutManager.scrollToPositionWithOffset(lastVisibleItemPosition, offset);
            } else {
                int offset = (int) cardView.getResources().getDimension(R.dimen.ttdp_video_card_item_offset);
                b.animateScrollTo(cardView, firstVisibleItemPosition + 1, offset);
            }
        }
    }

    @Override
    public void onEdgeChanged(int offsetX, boolean isEnd) {
        ScreenUtils2.initScreenSize(cardView.getContext());
        float offset = ScreenUtils2.screenWidth - offsetX - ScreenUtils2.dpToPx(20f);

        float progress;
        if (isEnd) {
            if (cardView.scrollOffset < 0.5f) {
                cardView.postDelayed(new ScrollRunnable(cardView, 0.0f), 0L);
            }
            progress = 0.0f;
        } else {
            // Progress grows as the edge offset shrinks. On a 1080 px screen with offsetX 900 and
            // 60 px for 20dp, 120 px is left, and over 195 px for 65dp that gives about 0.615.
            progress = offset / ScreenUtils2.dpToPx(65f);
            cardView.scrollOffset = progress;
            FloatValue floatValue = new FloatValue();
            floatValue.value = progress;
            floatValue.enqueue();
        }

        // scrollOffset changes only while dragging, so this tests the last drag value, and the half
        // threshold separates it from the reset above.
        if (cardView.scrollOffset >= 0.5f && isEnd) {
            b.openDrawPlay(cardView, b.collectCardsFrom(cardView, null), 16);
            cardView.scrollOffset = 0.0f;
            if (cardView.cardParams != null) {
                IDPVideoCardListener listener = cardView.cardParams.mListener;
                if (listener != null) {
                    listener.onDPLSwipeEnter();
                }
            }
            // progress is always 0 here, because this branch needs isEnd.
            b.scrollDelayed(cardView, 1000L, progress);
        }
    }
}
