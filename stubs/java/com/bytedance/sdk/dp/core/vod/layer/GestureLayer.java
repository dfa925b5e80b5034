// Stand-in for the content SDK's player gesture layer: a tap shows the controls, a double tap toggles play/pause.
package com.bytedance.sdk.dp.core.vod.layer;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.player.control.listener.GestureTouchListener;

public class GestureLayer extends FrameLayout {
    /** Reads the touches given to this layer. */
    public final GestureDetector gestureDetector;

    public GestureLayer(Context context, final BottomLayer bottom) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                bottom.show();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                bottom.playButton.performClick();
                return true;
            }
        });
        setOnTouchListener(new GestureTouchListener(this));
    }
}
