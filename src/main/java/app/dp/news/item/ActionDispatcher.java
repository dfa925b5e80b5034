/*
 * Relays ad-card dialog events to the holder's callback; only a dialog action does anything, and
 * it reports the holder's data.
 */
package app.dp.news.item;

import app.ad.widget.card.AdCard;

public class ActionDispatcher implements AdCard.DialogListener {
    public final NewsAdHolder fragment;

    public ActionDispatcher(NewsAdHolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogShow() {

    }

    @Override
    public void onDialogAction(int index, String info) {
        // Index and info are dropped, and nothing is sent when the holder has no callback.
        if (fragment.callback != null) {
            ((NewsOneTabFragment.AdCallback) fragment.callback).onAction(null, fragment.data);
        }
    }

    @Override
    public void onDialogDismiss() {

    }
}
