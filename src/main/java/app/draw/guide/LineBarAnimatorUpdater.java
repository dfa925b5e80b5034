/*
 * Drives the line bar's fade and horizontal stretch from an integer animator value, using values
 * from 1 to 200.
 */
package app.draw.guide;

import android.animation.ValueAnimator;

import com.bytedance.sdk.dp.core.view.DPDrawLineBar;

public class LineBarAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final DPDrawLineBar bar;

    public LineBarAnimatorUpdater(DPDrawLineBar bar) {
        this.bar = bar;
    }

    /* 0..100 fades and stretches the bar in, 100..200 fades it out while it widens to full scale. */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be an Integer. For example, 50 gives alpha 0.5 and scaleX 0.4,
        // and 150 gives alpha 0.5 and scaleX 0.9. A value of 0, or any value above 200, changes
        // nothing.
        float value = (int) animation.getAnimatedValue();
        if (value > 0 && value <= 100) {
            float x = value / 100;
            bar.barView.setAlpha(x);
            bar.barView.setScaleX(0.8f * x);
        } else if (value > 100 && value <= 200) {
            float x = (value - 100) / 100;
            bar.barView.setAlpha(1 - x);
            bar.barView.setScaleX(0.8f + 0.2f * x);
        }
    }
}
