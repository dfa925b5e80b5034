package app.feed.videocard.item;

import android.animation.ValueAnimator;

import com.bytedance.sdk.dp.proguard.ae.b;

/**
 * 视频卡片条目动画更新监听器
 */
public class OffsetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final b cardView;
    public final int position;

    public OffsetAnimatorListener(b videoCardView, int position) {
        cardView = videoCardView;
        this.position = position;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values. A float animator would fail on this cast.
        int offset = (int) valueAnimator.getAnimatedValue();
        // layoutManager is the LinearLayoutManager, and each frame passes the new offset for the fixed
        // position.
        cardView.layoutManager.scrollToPositionWithOffset(position, offset);
    }
}
