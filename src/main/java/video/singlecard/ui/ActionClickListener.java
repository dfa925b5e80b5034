package video.singlecard.ui;

import android.view.View;

import com.bytedance.sdk.dp.proguard.videocard2.b;

/**
 * Only calls b.oO0OOOo0 on the target. No activation report or host callback follows.
 */
public class ActionClickListener implements View.OnClickListener {

    public final b target;

    public ActionClickListener(b target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        b.oO0OOOo0(target);
    }

}
