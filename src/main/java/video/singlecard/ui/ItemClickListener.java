/*
 * Click handler with the same three steps as CardClickListener, reading the reporter, params and
 * item from the target view when the click happens.
 */
package video.singlecard.ui;

import android.view.View;

import com.bytedance.sdk.dp.proguard.videocard2.DPVideoSingleCardView;

import java.util.HashMap;
import java.util.Map;

import app.init2.ActivateReporter;

/**
 * Does the same as CardClickListener: calls DPVideoSingleCardView.openVideoDetail, reports activation with the scene, then
 * sends group_id to the host.
 */
public class ItemClickListener implements View.OnClickListener {

    public final DPVideoSingleCardView target;

    public ItemClickListener(DPVideoSingleCardView target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        DPVideoSingleCardView.openVideoDetail(target);
        ActivateReporter mEventParams = target.mEventParams;
        // Reporting needs both the reporter and the params, because the scene comes from the
        // params.
        if (mEventParams != null && target.mParams != null) {
            mEventParams.reportActivate(target.mParams.mScene);
        }
        // The host map carries only the item's group_id; with no params or no listener, nothing is
        // sent.
        if (target.mParams != null && target.mParams.mListener != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", target.mItem.groupId);
            target.mParams.mListener.onDPClick(map);
        }
    }
}
