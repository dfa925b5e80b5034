/*
 * Reacts to ad results for a running ad activity. It logs each result, then forwards it to the
 * callback held in the activity's static soft reference, then changes the screen according to the
 * result's status. Nothing after the log runs once the activity is finishing or destroyed.
 * Clearing the static reference before closing stops later results from reaching the old callback.
 */
package app.ad.listener;

import android.view.View;
import com.vellafen.api.biz.ad.AdActivity;

import java.lang.ref.SoftReference;

import app.ad.model.AdResult;
import app.ad.model.slot.AdRequest;
import app.logging2.LogHelper;
import com.vellafen.api.biz.ad.databinding.FrameBinding;
import app.data.resource.ResultCallback;
import app.storage2.NameProvider;
import app.crash.util.CrashUtils;

public final class AdStateConsumer implements ResultCallback<AdResult<AdRequest>> {
    public final AdActivity adActivity;
    public final AdActivity.AdSlot2 adState;

    public AdStateConsumer(AdActivity adActivity, AdActivity.AdSlot2 adSlot2) {
        this.adActivity = adActivity;
        this.adState = adSlot2;
    }

    @Override
    public final void accept(AdResult<AdRequest> adResult) {
        LogHelper.log(NameProvider.INSTANCE, CrashUtils.xorDecodeString(new byte[]{}, 181), CrashUtils.xorDecodeString(new byte[]{}, 190) + adResult);
        // This stops the code from touching views or finishing an activity that is already going
        // away.
        if (this.adActivity.isFinishing() || this.adActivity.isDestroyed()) {
            return;
        }
        // The reference is soft, so the garbage collector may have cleared its target. Both the
        // reference and its target are therefore checked for null.
        SoftReference<ResultCallback<AdResult<AdRequest>>> softReference = AdActivity.resultCallback;
        if (softReference != null) {
            ResultCallback<AdResult<AdRequest>> resultCallback = softReference.get();
            if (resultCallback != null) {
                resultCallback.accept(adResult);
            }
        }
        // Ordinal 3 hides the bottom frame; ordinals 6 and 7 close the activity.
        int iOrdinal = adResult.status.ordinal();
        if (iOrdinal == 3) {
            ((FrameBinding) this.adActivity.getBinding()).frameBottom.setVisibility(View.GONE);
            this.adState.fullScreen = true;
        } else if (iOrdinal == 6 || iOrdinal == 7) {
            // The static reference is cleared before finish so that it doesn't outlive this
            // activity.
            AdActivity.resultCallback = null;
            this.adActivity.finish();
        }
    }
}
