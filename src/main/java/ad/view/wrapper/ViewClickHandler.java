/*
 * On each click of the attached view, reports a click status with empty detail text to an
 * AdStatusReporter.
 */
package ad.view.wrapper;

import android.view.View;

import ad.reward.adapter.AdStatusReporter;
import com.vellafen.api.biz.ad.entity.ad.AdStatus;

public final class ViewClickHandler implements View.OnClickListener {

    public final AdStatusReporter callback;

    public ViewClickHandler(AdStatusReporter callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int flag = NativeAdAdapter.UNSET_FLAG;
        // A null reporter turns the click into a no-op instead of throwing.
        if (callback != null) {
            // 上报点击
            callback.postCallback(AdStatus.CLICK, "");
        }
    }
}
