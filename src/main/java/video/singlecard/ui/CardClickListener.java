package video.singlecard.ui;

import android.view.View;

import com.bytedance.sdk.dp.proguard.videocard2.b;

import java.util.HashMap;
import java.util.Map;

import app.news.model.FeedItem;
import app.init2.ActivateReporter;

/**
 * Calls b.oO0OOOo0, reports activation with the params scene, then passes the item's group_id to
 * the host click listener.
 */
public class CardClickListener implements View.OnClickListener {
    public final b target;

    public CardClickListener(b target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        b.oO0OOOo0(this.target);
        ActivateReporter actEvent = this.target.o0000oO;
        if (actEvent != null) {
            actEvent.reportActivate(this.target.O000O0.mScene);
        }
        // The host listener is called only when both params and its listener are set.
        if (this.target.O000O0 == null || this.target.O000O0.mListener == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        FeedItem item = this.target.oO0OOOo_2;
        map.put("group_id", item.groupId);
        this.target.O000O0.mListener.onDPClick(map);
    }
}
