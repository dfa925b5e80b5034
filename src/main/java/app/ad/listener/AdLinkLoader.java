/*
 * Prepares an ad request from a slot. It installs a fresh status binder as the request's fallback,
 * then copies the slot's subtitle and title into the request as one extra.
 */
package app.ad.listener;

import com.vellafen.api.biz.ad.AdActivity;

import app.ad.model.slot.AdRequest;
import app.data.resource.ResultCallback;
import app.ad.status.view.AdStatusBinder;

public final class AdLinkLoader implements ResultCallback<AdRequest> {
    public final AdActivity.AdSlot2 adInfo;

    public AdLinkLoader(AdActivity.AdSlot2 adSlot2) {
        this.adInfo = adSlot2;
    }

    @Override
    public final void accept(AdRequest adRequest) {
        // The fallback is replaced on every call, even when no extra is added below.
        adRequest.fallback = new AdStatusBinder();
        AdActivity.AdSlot2 adSlot2 = this.adInfo;
        String subtitle = adSlot2.subtitle;
        String title = adSlot2.title;
        // The extra is only attached when both values are present.
        if (subtitle != null && subtitle.length() != 0 && title != null && title.length() != 0) {
            // The subtitle is passed first and the title second.
            adRequest.putExtra(subtitle, title);
        }
    }
}
