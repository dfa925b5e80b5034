package app.feed.videocard.item;

import android.view.View;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.proguard.ae.b;

import dislike.dialog.DislikePopupManager;

/**
 * 视频卡片不感兴趣监听器
 */
public class DislikeClickListener implements View.OnClickListener {

    public final b cardView;

    public DislikeClickListener(b videoCardView) {
        cardView = videoCardView;
    }

    /**
     * Shows the dislike popup and, on selection, reports the localized dislike text to
     * mDislikeListener.
     */
    @Override
    public void onClick(View v) {
        // Both the popup and the callback need the card params, so a missing activity or listener makes the
        // click do nothing.
        if (cardView.cardParams == null || cardView.cardParams.mActivity == null || cardView.cardParams.mDislikeListener == null) {
            return;
        }
        DislikePopupManager.getInstance().showDislikeDialog(cardView.cardParams.mActivity, v, new DPDislikeRelativeLayout.OOO0() {
            @Override
            public void a() {
                // The card params are read again when the selection happens, not when the click happened.
                cardView.cardParams.mDislikeListener.onSelected(
                        cardView.getResources().getString(R.string.ttdp_dislike_index_dislike_text));
            }
        });
    }
}
