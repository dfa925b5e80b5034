/*
 * Click handler bound to one DPVideoSingleCardView; the reporter, params and item it uses are read
 * from that view when the click happens, not captured when the listener is built.
 */
package video.singlecard.ui;

import android.view.View;

import com.bytedance.sdk.dp.proguard.videocard2.DPVideoSingleCardView;

import java.util.HashMap;
import java.util.Map;

import app.news.model.FeedItem;
import app.init2.ActivateReporter;

/**
 * Calls DPVideoSingleCardView.openVideoDetail, reports activation with the params scene, then passes the item's group_id to
 * the host click listener.
 */
public class CardClickListener implements View.OnClickListener {
    public final DPVideoSingleCardView target;

    public CardClickListener(DPVideoSingleCardView target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        DPVideoSingleCardView.openVideoDetail(this.target);
        ActivateReporter actEvent = this.target.mEventParams;
        // Activation is reported only when both the reporter and the params exist; a missing
        // reporter skips reporting, but the host can still be notified below.
        if (actEvent != null && this.target.mParams != null) {
            actEvent.reportActivate(this.target.mParams.mScene);
        }
        // With no params or no host listener there is nobody to notify, so the click ends after
        // opening the detail.
        if (this.target.mParams == null || this.target.mParams.mListener == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        FeedItem item = this.target.mItem;
        map.put("group_id", item.groupId);
        this.target.mParams.mListener.onDPClick(map);
    }
}
