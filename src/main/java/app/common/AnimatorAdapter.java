package app.common;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * A no-op listener. Subclasses override only the callbacks they need.
 */
public class AnimatorAdapter implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

  /** ValueAnimator 回调：进度更新 */
  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    // do nothing
  }

  /** Animator 回调：动画取消 */
  @Override
  public void onAnimationCancel(Animator animator) {
    // do nothing
  }

  /** Animator 回调：动画重复 */
  @Override
  public void onAnimationRepeat(Animator animator) {
    // do nothing
  }
  /** Animator 回调：动画开始 */
  @Override
  public void onAnimationStart(Animator animator) {
    // do nothing
  }

  /** Animator 回调：动画结束 */
  @Override
  public void onAnimationEnd(Animator animator, boolean isReverse) {
    // The reverse-aware end forwards here, so overriding onAnimationEnd(Animator) covers both.
    onAnimationEnd(animator);
  }

  /** Animator 回调：动画开始 */
  @Override
  public void onAnimationStart(Animator animator, boolean isReverse) {
    // do nothing
  }

  /** Animator 回调：动画结束 */
  @Override
  public void onAnimationEnd(Animator animator) {
    // do nothing
  }
}
