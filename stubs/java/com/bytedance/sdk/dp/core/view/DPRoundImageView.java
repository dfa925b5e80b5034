// Stand-in for the content SDK's image view with rounded corners: clips the image to the corner radii it is given.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DPRoundImageView extends ImageView {
    /** Top-left, top-right, bottom-right, bottom-left, in pixels. */
    public final float[] radii = new float[4];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public DPRoundImageView(Context context) {
        this(context, null);
    }

    public DPRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(int radius) {
        for (int i = 0; i < 4; i++) {
            radii[i] = radius;
        }
        invalidate();
    }

    public void setCornerTopLeftRadius(int radius) {
        radii[0] = radius;
        invalidate();
    }

    public void setCornerTopRightRadius(int radius) {
        radii[1] = radius;
        invalidate();
    }

    public void setCornerBottomRightRadius(int radius) {
        radii[2] = radius;
        invalidate();
    }

    public void setCornerBottomLeftRadius(int radius) {
        radii[3] = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, new float[]{radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]},
                Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
