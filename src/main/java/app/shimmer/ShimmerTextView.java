/*
 * A TextView that draws its text through a ShimmerTextHelper, which holds the gradient position,
 * enabled flag, callback and started flag. Each size change asks the helper to start its
 * animation. Each draw after that refreshes the shader first, and each position change forces a
 * redraw.
 */
package app.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/** The text view of the shimmer copy: draws its text through the helper's moving gradient. */
public class ShimmerTextView extends TextView implements Shimmerable {

    public ShimmerTextHelper helper;

    public ShimmerTextView(Context context) {
        this(context, null);
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper is given the text colour in effect once the attributes have been applied.
        helper = new ShimmerTextHelper(this, getPaint(), attrs);
        helper.setColor(getCurrentTextColor());
    }

    /** Set by the animator through the "gradientX" property. */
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
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.startAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (helper.isStarted) {
            // The shader is updated before the text is painted, so the text uses the current
            // gradient position.
            helper.updateShader();
        }
        super.onDraw(canvas);
    }
}
