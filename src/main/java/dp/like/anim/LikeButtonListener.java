/*
 * Callback pair that receives a like button when it is selected or deselected.
 */
package dp.like.anim;

import com.bytedance.sdk.dp.core.view.like.DPLikeButton;

public interface LikeButtonListener {
    void onLikeSelected(DPLikeButton btn);
    void onLikeDeselected(DPLikeButton btn);
}
