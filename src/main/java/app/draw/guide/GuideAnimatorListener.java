/*
 * Ends the draw page guide. When the guide animation finishes, this listener detaches itself and
 * hides the guide view. If the hosting fragment's showRedFirstTip is set, it also shows a toast
 * with the red first tip string. The fragment is reached through the guide view's callback, which
 * is a DrawGuideCallback.
 */
package app.draw.guide;

import android.animation.Animator;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPDrawGuideView;

import app.draw.comment.DrawFragment;
import app.draw.comment.DrawGuideCallback;
import app.common.ToastUtils;

public class GuideAnimatorListener implements Animator.AnimatorListener {

    public final DPDrawGuideView guideView;

    public GuideAnimatorListener(DPDrawGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        // Delegates so both end overloads run the same teardown.
        onAnimationEnd(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Clearing listeners first keeps this teardown from running again if the animator is
        // restarted.
        animation.removeAllListeners();
        guideView.setGuideVisible(false, null);
        if (guideView.callback != null) {
            // The callback must be a DrawGuideCallback; any other type throws ClassCastException
            // here.
            DrawGuideCallback drawGuideCallback = (DrawGuideCallback) guideView.callback;
            DrawFragment fragment = drawGuideCallback.pageListener.fragment;
            if (fragment.showRedFirstTip) {
                ToastUtils.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.ttdp_red_first_tip), DPToastType.NONE);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation, boolean isReverse) {

    }
}
