package app.banner;

import android.view.View;

import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.proguard.banner.e_2;

import app.config.ConfigHolder;
import app.util.JsonUtils;

/**
 * Opens the draw player for the banner's item when the card is clicked.
 */
public class BannerCardClickListener implements View.OnClickListener {
    public final e_2 cardHolder;
    public BannerCardClickListener(e_2 cardHolder) {
        this.cardHolder = cardHolder;
    }
    @Override
    public void onClick(View v) {
        // Same open-and-log steps as BannerDetailCard.enterDetail, but the item and banner params
        // come from the holder.
        DPDrawPlayActivity.oo0OOoOO(cardHolder.o0ooo000,
                ConfigHolder.getInstance().config.drawPrimaryId,
                ConfigHolder.getInstance().config.drawSecondaryId,
                cardHolder.o0000oO.mScene, cardHolder.o0000oO.mListener, cardHolder.o0000oO.mAdListener);
        JsonUtils.logEnterDetail("video_banner",
                cardHolder.o0000oO.mComponentPosition,
                cardHolder.o0000oO.mScene, cardHolder.o0ooo000, null);
        // Ends with the holder's own call instead of an activation report.
        e_2.oO0OOOo0(cardHolder);
    }
}
