/*
 * Forwards ad card view events from a DrawVideoAdHolder to two places: the shared AdReporter and,
 * when one is set, the holder's IDPAdListener. Attaching the view counts as a show. A click and a
 * long click are reported the same way, so the listener cannot tell them apart.
 */
package app.draw.comment;

import android.view.View;

import com.bytedance.sdk.dp.IDPAdListener;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdReporter;

public class AdInteractionListener2 implements AdCard.ViewClickListener {
    public final DrawVideoAdHolder holder;

    public AdInteractionListener2(DrawVideoAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onViewAttached(AdCard view) {
        // The report is sent before the listener null check, so a show is recorded even when no
        // listener is registered.
        AdReporter.getInstance().reportAdShow(holder.adInfo);
        IDPAdListener listener = holder.getListener();
        if (listener != null) {
            listener.onDPAdShow(holder.buildReportParams());
        }
    }

    @Override
    public void onViewClick(View view, AdCard adCard) {
        AdReporter.getInstance().reportAdClick(holder.adInfo);
        IDPAdListener listener = holder.getListener();
        if (listener != null) {
            listener.onDPAdClicked(holder.buildReportParams());
        }
    }

    @Override
    public void onViewLongClick(View target, AdCard info) {
        AdReporter.getInstance().reportAdClick(holder.adInfo);
        IDPAdListener listener = holder.getListener();
        if (listener != null) {
            listener.onDPAdClicked(holder.buildReportParams());
        }
    }
}
