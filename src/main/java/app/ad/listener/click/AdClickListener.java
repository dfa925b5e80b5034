/*
 * Forwards clicks to whatever listener the ad item holds at click time, so a listener set later
 * still applies. With none set, the click is ignored.
 */
package app.ad.listener.click;

import android.view.View;

import app.ad.model.AdItem;

public final class AdClickListener implements View.OnClickListener {
    public final AdItem host;

    public AdClickListener(AdItem adItem) {
        this.host = adItem;
    }

    @Override
    public final void onClick(View view) {
        View.OnClickListener onClickListener = this.host.getClickListener();
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }
}
