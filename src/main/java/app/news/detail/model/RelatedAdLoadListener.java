/*
 * Passes an ad card's dialog callbacks back to the owning RelatedAdItem. Only onDialogAction acts:
 * it hands the stored row position to the owner's listener. The listener is read at call time, so
 * one set after binding is still used.
 */
package app.news.detail.model;

import app.ad.widget.card.AdCard;

/**
 * 相关新闻广告项的对话框监听：onDialogAction 时以该位置回调 listener，其余回调无操作。
 */
public class RelatedAdLoadListener implements AdCard.DialogListener {

    public final RelatedAdItem owner;
    /**
     * Captured at bind time; it is not updated if the row later moves.
     */
    public final int position;

    public RelatedAdLoadListener(RelatedAdItem owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onDialogAction(int source, String extra) {
        if (owner.listener != null) {
            owner.listener.onItemDismissed(null, position);
        }
    }

    @Override
    public void onDialogShow() {
    }

    @Override
    public void onDialogDismiss() {
    }
}
