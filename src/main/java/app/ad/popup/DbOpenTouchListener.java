/*
 * Counts touches that land in the top-left 200 by 200 pixel area of the view and, on the third,
 * opens the database through DBUtil and logs the result. Every touch is consumed, since onTouch
 * returns true.
 */
package app.ad.popup;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.core.manager.CoreManager;
import app.util.message.MessageBuilder;

import com.vi.db.DBUtil;
import com.vimedia.core.kinetic.common.param.Utils;

public class DbOpenTouchListener implements View.OnTouchListener {

    public int tapCount = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Coordinates are relative to the touched view, not the screen.
            float x = event.getX();
            float y = event.getY();
            MessageBuilder.logInfoIntAppended(MessageBuilder.newBuilderFrom(" temp_times = "), tapCount, "qqqqqq");
            // three taps in the top-left corner open the DB once
            if (x < 200 && y < 200) {
                tapCount += 1;
                if (tapCount >= 3) {
                    // Jumping to -1000 stops repeats: 1003 more corner taps would be needed to
                    // reach 3 again.
                    tapCount = -1000;
                    try {
                        DBUtil.openDB(CoreManager.instance().getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i("qqqqqq", MessageBuilder.newBuilderFrom(" DB = ").append(Utils.getDB()).toString());
                }
            }
        }
        return true;
    }
}
