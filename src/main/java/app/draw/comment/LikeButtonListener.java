/*
 * Routes like button changes to SeekBarController: select and deselect both call toggleLike first
 * and then notifyClickLike, passing false on select and true on deselect.
 */
package app.draw.comment;

import com.bytedance.sdk.dp.core.view.like.DPLikeButton;


public class LikeButtonListener implements dp.like.anim.LikeButtonListener {

    public final SeekBarController parentState;

    public LikeButtonListener(SeekBarController parent) {
        parentState = parent;
    }

    @Override
    public void onLikeSelected(DPLikeButton view) {

        SeekBarController.toggleLike(parentState);
        SeekBarController.notifyClickLike(parentState, false);
    }

    @Override
    public void onLikeDeselected(DPLikeButton view) {

        SeekBarController.toggleLike(parentState);
        SeekBarController.notifyClickLike(parentState, true);
    }
}
