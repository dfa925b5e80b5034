package video.singlecard.ui;

import android.view.View;

import com.bytedance.sdk.dp.proguard.videocard2.b;

import java.util.HashMap;
import java.util.Map;

import app.init2.ActivateReporter;

/**
 * Does the same as CardClickListener: calls b.oO0OOOo0, reports activation with the scene, then
 * sends group_id to the host.
 */
public class ItemClickListener implements View.OnClickListener {

    public final b target;

    public ItemClickListener(b target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        b.oO0OOOo0(target);
        ActivateReporter mEventParams = target.o0000oO;
        if (mEventParams != null) {
            mEventParams.reportActivate(target.O000O0.mScene);
        }
        // The host listener is called only when both params and its listener are set.
        if (target.O000O0 != null && target.O000O0.mListener != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", target.oO0OOOo_2.groupId);
            target.O000O0.mListener.onDPClick(map);
        }
    }
}
