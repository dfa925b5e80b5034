/*
 * Sends an ad result on to an analytics listener. Each AdResult is routed by the ordinal of its
 * status to onPageLoad, onWarning or onError. Every call passes the stored activity and the
 * result's value cast to AdRequest, and any other ordinal is dropped.
 */
package app.ads.feed;

import androidx.fragment.app.FragmentActivity;

import app.ad.model.AdResult;
import app.ad.model.slot.AdRequest;
import app.crash.util.CrashUtils;
import app.data.resource.ResultCallback;
import app.model.parcel.AnalyticsListener;
import app.runtime.intrinsics.NullChecks;

/**
 * ActivityResultHandler — forwards an {@link AdResult} to the
 * {@link AnalyticsListener} together with the {@link FragmentActivity},
 * depending on the result's status.
 */
public final class ActivityResultHandler implements ResultCallback<AdResult<AdRequest>> {

    public final AnalyticsListener listener;
    public final FragmentActivity activity;

    public ActivityResultHandler(AnalyticsListener listener, FragmentActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void accept(AdResult<AdRequest> result) {
        // The activity is checked before the status is read, so a null activity throws even for a
        // status that would be ignored.
        NullChecks.checkNotNullParameter(activity, CrashUtils.xorDecodeString(new byte[]{}, 250));

        // Only the status ordinals 3, 4 and 7 are forwarded; the rest are ignored.
        switch (result.status.ordinal()) {
            // Matching on ordinal() ties these cases to the declaration order of the status enum,
            // so reordering its constants changes which callback fires. A null listener drops the
            // result silently in each case.
            case 3:
                if (listener != null) {
                    listener.onPageLoad(activity, (AdRequest) result.value);
                }
                break;
            case 4:
                if (listener != null) {
                    listener.onWarning(activity, (AdRequest) result.value);
                }
                break;
            case 7:
                if (listener != null) {
                    listener.onError(activity, (AdRequest) result.value);
                }
                break;
        }
    }
}
