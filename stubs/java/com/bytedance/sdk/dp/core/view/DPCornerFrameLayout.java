// Stand-in for the content SDK's frame with rounded corners: clips its children to the radius it is given.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class DPCornerFrameLayout extends FrameLayout {
    public float radius;
    /** Per-corner radii, x and y for each corner clockwise from the top left; null when one radius serves all. */
    public float[] radii;

    public DPCornerFrameLayout(Context context) {
        this(context, null);
    }

    public DPCornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidateOutline();
    }

    /** One radius per corner (4 values) or an x and y radius per corner (8 values), clockwise from the top left. */
    public void setRadius(float[] radii) {
        this.radii = radii.length == 4
                ? new float[] {radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]} : radii;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (radii != null && radii.length >= 8) {
            Path path = new Path();
            path.addRoundRect(0, 0, getWidth(), getHeight(), radii, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.dispatchDraw(canvas);
    }
}
