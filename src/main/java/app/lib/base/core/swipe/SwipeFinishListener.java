/*
 * Swipe listener that finishes its activity with no exit animation once the swipe reaches a full
 * offset or moves at least one pixel.
 */
package app.lib.base.core.swipe;

import com.tz.gg.zz.swipeback.SwipeBackLayout;

public class SwipeFinishListener implements SwipeBackLayout.OnSwipeListener {

  public final SwipeBackActivity activity;

  public SwipeFinishListener(SwipeBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSwipe(float slideOffset, float slideOffsetPixels) {
    // Either test is enough: a move of one pixel finishes the activity even while slideOffset is
    // still below 1, for example at 0.01.
    if (slideOffset >= 1 || slideOffsetPixels >= 1) {
      activity.finish();
      activity.overridePendingTransition(0, 0);
    }
  }
}
