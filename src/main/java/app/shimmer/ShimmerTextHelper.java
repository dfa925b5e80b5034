/*
 * Draws a shimmer band through a Paint's shader: a linear gradient that goes from the base color
 * to the shimmer color and back, as wide as the target view, shifted sideways by gradientX. The
 * constructor reads the shimmer color from XML attributes and falls back to white. startAnimation
 * builds the gradient and, on its first call, runs any start that ShimmerAnimator deferred.
 * updateShader then applies or removes the shader according to enabled and moves the gradient by
 * the current offset.
 */
package app.shimmer;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class ShimmerTextHelper {

    public int baseColor;
    public LinearGradient gradient;
    public int shimmerColor;
    public AnimationSetupCallback callback;
    public Paint paint;
    public Matrix localMatrix;
    /**
     * Horizontal offset driven by the animator, from 0 to the view width.
     */
    public float gradientX;

    public View targetView;

    public ShimmerTextHelper(View targetView, Paint paint, AttributeSet attributeSet) {
        this.targetView = targetView;
        this.paint = paint;
        this.shimmerColor = Color.WHITE;

        if (null != attributeSet) {
            TypedArray typedArray =
                    this.targetView
                            .getContext()
                            .obtainStyledAttributes(attributeSet, ShimmerAttrs.attrs, 0, 0);
            if (null != typedArray) {
                try {
                    // Index 0 is the single entry in ShimmerAttrs.attrs.
                    this.shimmerColor =
                            typedArray.getColor(
                                    0, Color.WHITE);
                } catch (Exception e) {
                    Log.e("ShimmerTextView", "Error while creating the view:", e);
                } finally {
                    // Recycled in finally so the TypedArray is released even if getColor throws.
                    typedArray.recycle();
                }
            }
        }

        localMatrix = new Matrix();
    }

    public boolean isStarted;
    public boolean enabled;

    public void updateShader() {
        if (enabled) {
            // A shader that is already set, such as the one from createGradient, is kept.
            if (null == paint.getShader()) {
                paint.setShader(gradient);
            }

            // The gradient spans x from -width to 0, so the doubled offset carries the bright
            // center across the view: at width 100 it moves from x=-50 at gradientX 0 to x=150 at
            // gradientX 100.
            localMatrix.setTranslate(2 * gradientX, 0);
            gradient.setLocalMatrix(localMatrix);
        } else {
            paint.setShader(null);
        }
    }

    public void startAnimation() {
        createGradient();
        // isStarted lets the deferred start run at most once; later calls only rebuild the
        // gradient.
        if (!isStarted) {
            isStarted = true;
            if (callback != null) {
                // Runs the start that was deferred until the view was ready
                ((ShimmerAnimator.StartCallback) callback).starter.run();
            }
        }
    }

    public void setColor(int color) {
        this.baseColor = color;
        // Before the start there is no gradient in use, so only the stored color changes.
        if (isStarted) {
            createGradient();
        }
    }

    public final void createGradient() {
        int base = this.baseColor;
        float width = targetView.getWidth();
        // CLAMP paints everything past either end in the base color, so outside the band the text
        // keeps its normal color.
        gradient =
                new LinearGradient(
                        -width,
                        0,
                        0,
                        0,
                        new int[] {base, shimmerColor, base},
                        new float[] {0, 0.5f, 1},
                        Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }

    public interface AnimationSetupCallback {}
}
