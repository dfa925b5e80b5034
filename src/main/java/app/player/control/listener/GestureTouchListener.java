package app.player.control.listener;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.dp.core.vod.layer.GestureLayer;

public class GestureTouchListener implements View.OnTouchListener {
    public final GestureLayer gestureLayer;

    public GestureTouchListener(GestureLayer layer) {
        gestureLayer = layer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the detector's result, so gestureDetector alone decides whether the touch is consumed.
        return gestureLayer.gestureDetector.onTouchEvent(event);
    }
}
