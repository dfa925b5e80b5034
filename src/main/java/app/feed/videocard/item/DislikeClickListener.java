package app.feed.videocard.item;

import android.view.View;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.proguard.videocard.b;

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
        // Both the popup and the callback need oOO0OO, so a missing activity or listener makes the
        // click do nothing.
        if (cardView.oOO0OO == null || cardView.oOO0OO.mActivity == null || cardView.oOO0OO.mDislikeListener == null) {
            return;
        }
        DislikePopupManager.getInstance().showDislikeDialog(cardView.oOO0OO.mActivity, v, new DPDislikeRelativeLayout.OOO0() {
            @Override
            public void a() {
                // oOO0OO is read again when the selection happens, not when the click happened.
                cardView.oOO0OO.mDislikeListener.onSelected(
                        cardView.getResources().getString(R.string.ttdp_dislike_index_dislike_text));
            }
        });
    }
}
