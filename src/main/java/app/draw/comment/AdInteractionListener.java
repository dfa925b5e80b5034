/*
 * Forwards an ad card's attach, click and long-click events to the reporter and to the host's
 * optional ad listener. Each handler reads the ad model, overlay and report parameters from the
 * holder given at construction, so that holder must be set up before the card fires events.
 */
package app.draw.comment;

import android.view.View;

import com.bytedance.sdk.dp.IDPAdListener;

import java.util.Map;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdReporter;

public class AdInteractionListener implements AdCard.ViewClickListener {

    public final DrawVideoAdHolder adContainer;

    public AdInteractionListener(DrawVideoAdHolder adContainer) {
        this.adContainer = adContainer;
    }

    @Override
    public void onViewAttached(AdCard adRequest) {
        AdReporter.getInstance().reportShow(adContainer.adModel);

        IDPAdListener adListener = this.adContainer.getDPAdListener();
        if (adListener != null) {
            Map<String, Object> map = adContainer.getReportParams();
            adListener.onDPAdShow(map);
        }
    }

    @Override
    public void onViewClick(View view, AdCard adRequest) {
        AdReporter.getInstance().reportClick(adContainer.adModel);
        // The overlay click is an extra report on top of the plain click, sent only while the
        // overlay exists and is on screen.
        if (adContainer.overLayout != null && this.adContainer.overLayout.isShown()) {
            AdReporter.getInstance().reportOverlayClick(adContainer.adModel, adContainer.drawAdInfo);
        }
        IDPAdListener adListener = adContainer.getDPAdListener();
        if (adListener != null) {
            Map<String, Object> map = adContainer.getReportParams();
            adListener.onDPAdClicked(map);
        }
    }

    @Override
    public void onViewLongClick(View v, AdCard request) {
        AdReporter.getInstance().reportClick(adContainer.adModel);
        if (adContainer.overLayout != null && this.adContainer.overLayout.isShown()) {
            AdReporter.getInstance().reportOverlayClick(adContainer.adModel, adContainer.drawAdInfo);
        }
        IDPAdListener adListener = this.adContainer.getDPAdListener();
        if (adListener != null) {
            Map<String, Object> map = adContainer.getReportParams();
            adListener.onDPAdClicked(map);
        }
    }
}
