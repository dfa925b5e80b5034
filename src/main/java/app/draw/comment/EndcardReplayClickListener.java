/*
 * Handles a tap on an ad end card's replay control. It sends an ad_endcard_replay event built from
 * the host's ad slot config and feed item. It then hides the overlay and card views and restarts
 * the ad video for the stored ad and position.
 */
package app.draw.comment;

import android.view.View;

import java.util.Map;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdReporter;
import app.ad.widget.card.TabConfig;
import app.common.Logger2;
import app.event.open.OpenNewsEvent;
import app.news.model.FeedItem;

public class EndcardReplayClickListener implements View.OnClickListener {
    public final AdCard ad;
    public final int position;
    public final DrawVideoAdHolder host;

    public EndcardReplayClickListener(DrawVideoAdHolder host, AdCard ad, int position) {
        this.host = host;
        this.ad = ad;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AdReporter reporter = AdReporter.getInstance();
        TabConfig slot = host.adModel;
        FeedItem info = host.drawAdInfo;
        String reportCategory = reporter.getCategory(slot);
        String reportPosition = reporter.getScene(slot);
        // A null slot or info still produces an event: the missing fields become a null extras map
        // or empty strings, and the reporter getters receive the null slot as it is.
        Map<String, Object> extra = slot == null ? null : slot.extras;
        OpenNewsEvent event = new OpenNewsEvent(reportCategory, "ad_endcard_replay", reportPosition, extra);
        String reportAdSlotId = reporter.getAdId(slot);
        event.putString("ad_id", reportAdSlotId);
        String requestId = info == null ? "" : info.logId;
        event.putString("request_id", requestId);
        String infoAdId = info == null ? "" : info.adId;
        event.putString("ad_ad_id", infoAdId);
        String infoAppId = info == null ? "" : info.cid;
        event.putString("ad_cid", infoAppId);
        event.report();
        String replayAdId = slot == null ? "" : slot.name;
        Logger2.logDebugMessage("sendEndcardReplay ad id = " + replayAdId);
        host.isBigCardDisabled = false;
        // The views and flags are cleared before showAdLayouts runs, so the layouts are shown over
        // a reset state before bindVideoPlayer(true, ...) restarts playback.
        host.overLayout.setVisibility(View.GONE);
        host.hideCardViews();
        host.resetFlags();
        host.showAdLayouts(ad);
        host.bindVideoPlayer(true, ad, position);
    }
}
