/*
 * SwipeActivity is a SwipeBackActivity that passes zero animations to overridePendingTransition
 * and leaves both swipe hooks empty.
 */
package app.lib.base.core.swipe;

/***
 * 禁止系统的切换动画
 */
public class SwipeActivity extends SwipeBackActivity {

    @Override
    public void disableTransition() {
        overridePendingTransition(0, 0);
    }

    @Override
    public void onSwipeStart() {

    }

    @Override
    public void onSwipeEnd() {

    }
}
