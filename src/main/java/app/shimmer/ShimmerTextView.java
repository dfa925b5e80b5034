package app.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view whose text a light band sweeps over while {@link ShimmerAnimator} runs it. */
public class ShimmerTextView extends AppCompatTextView implements Shimmerable {

    private final ShimmerTextHelper helper;

    public ShimmerTextView(Context context) {
        this(context, null);
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new ShimmerTextHelper(this, getPaint(), attrs);
        helper.setColor(getCurrentTextColor());
    }

    /** Read and written by the animator under the property name "gradientX". */
    public float getGradientX() {
        return helper.gradientX;
    }

    public void setGradientX(float gradientX) {
        helper.gradientX = gradientX;
        invalidate();
    }

    @Override
    public void setShimmering(boolean value) {
        helper.enabled = value;
    }

    @Override
    public void setAnimationSetupCallback(ShimmerTextHelper.AnimationSetupCallback animationSetupCallback) {
        helper.callback = animationSetupCallback;
    }

    @Override
    public boolean isReady() {
        return helper.isStarted;
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        if (helper != null) {
            helper.setColor(getCurrentTextColor());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.startAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (helper.gradient != null) {
            helper.updateShader();
        }
        super.onDraw(canvas);
    }
}
