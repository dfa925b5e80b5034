// Stand-in for the content SDK's dislike panel with a reveal clip: clips its drawing to the animated height.
package com.bytedance.sdk.dp.core.view.dislike;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class DPNewDPDislikeRelativeLayout extends DPDislikeRelativeLayout {
    private boolean clipAnimationEnable;
    private boolean fromBottomToTop;
    private int drawingClip = -1;

    public DPNewDPDislikeRelativeLayout(Context context) {
        this(context, null);
    }

    public DPNewDPDislikeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClipAnimationEnable(boolean enable) {
        this.clipAnimationEnable = enable;
    }

    public void setFromBottomToTop(boolean fromBottomToTop) {
        this.fromBottomToTop = fromBottomToTop;
    }

    /** The height shown so far while the panel is revealed. */
    public void setDrawingClip(int height) {
        this.drawingClip = height;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (clipAnimationEnable && drawingClip >= 0) {
            int save = canvas.save();
            if (fromBottomToTop) {
                canvas.clipRect(0, getHeight() - drawingClip, getWidth(), getHeight());
            } else {
                canvas.clipRect(0, 0, getWidth(), drawingClip);
            }
            super.dispatchDraw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
