package app.draw.comment;

import com.bytedance.sdk.dp.core.view.like.DPLikeButton;

import app.widget.like.LikeStateListener;

/**
 * Both like states toggle the holder's like state first, then report the click; the boolean passed
 * is true only on deselect.
 */
public class LikeButtonListener implements LikeStateListener {

    public final DrawVideoHolder parentState;

    public LikeButtonListener(DrawVideoHolder parent) {
        parentState = parent;
    }

    @Override
    public void onLikeSelected(DPLikeButton view) {

        DrawVideoHolder.toggleLike(parentState);
        DrawVideoHolder.reportLikeClick(parentState, false);
    }

    @Override
    public void onLikeDeselected(DPLikeButton view) {

        DrawVideoHolder.toggleLike(parentState);
        DrawVideoHolder.reportLikeClick(parentState, true);
    }
}
