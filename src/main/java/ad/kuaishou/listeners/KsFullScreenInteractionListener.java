/*
 * Reports what happens while a full-screen video ad is shown to its ADParam. onVideoPlayStart
 * marks the id in the manager's showSuccess. onPageDismiss reads that mark to report openSuccess
 * or openFail, then clears the mark and the cached ad and closes the status.
 */
package ad.kuaishou.listeners;

import android.util.Log;
import android.widget.Toast;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.vimedia.ad.adapter.KuaiShouAdapter;
import com.vimedia.ad.common.ADParam;

import ad.manager.nativead.NativeAdManager;
import app.util.message.MessageBuilder;

public class KsFullScreenInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final KsAdManager manager;
    public final ADParam adParam;

    public KsFullScreenInteractionListener(KsAdManager manager, ADParam adParam) {
        this.manager = manager;
        this.adParam = adParam;
    }

    @Override
    public void onAdClicked() {
        Log.i(KuaiShouAdapter.TAG, "KSAgent     Full screen video click");
        // The toast takes its context from NativeAdManager's current activity; onClicked is
        // reported after it.
        Toast.makeText(NativeAdManager.getManager().currentActivity(), "正在下载...", Toast.LENGTH_SHORT).show();
        adParam.onClicked();
    }

    @Override
    public void onPageDismiss() {
        Log.i(KuaiShouAdapter.TAG, "KSAgent     Full screen video closed");
        // Boolean.TRUE.equals also covers a missing entry: an id that was never marked, or was
        // cleared by onVideoPlayError, gives null here and is reported as a failed open.
        if (Boolean.TRUE.equals(manager.showSuccess.get(adParam.getId()))) {
            adParam.openSuccess();
        } else {
            adParam.openFail("", "ad is not show success");
        }
        // Cleanup runs after either branch, so a later show under the same id starts unmarked and
        // the old ad is not reused.
        manager.showSuccess.remove(adParam.getId());
        adParam.setStatusClosed();
        manager.fullScreenAds.remove(adParam.getId());
    }

    @Override
    public void onSkippedVideo() {
        Log.i(KuaiShouAdapter.TAG, "KSAgent     Full screen video ship");
    }

    @Override
    public void onVideoPlayEnd() {
        Log.i(KuaiShouAdapter.TAG, "KSAgent     Full screen video play end");
    }

    @Override
    public void onVideoPlayError(int errorCode, int extra) {
        Log.i(KuaiShouAdapter.TAG, "KSAgent     Full screen video play error,errorCode=" + errorCode + ",extra" + extra);
        // A play error fails the open, drops the cached ad and clears showSuccess so that
        // onPageDismiss does not report the open as successful.
        adParam.openFail(MessageBuilder.concatIntString(errorCode, ""), "" + extra);
        manager.showSuccess.remove(adParam.getId());
        manager.fullScreenAds.remove(adParam.getId());
    }

    @Override
    public void onVideoPlayStart() {
        Log.i(KuaiShouAdapter.TAG, "KSAgent     Full screen video play start");
        adParam.onADShow();
        // The only place in these listeners where showSuccess becomes true, and it is set after
        // onADShow.
        manager.showSuccess.put(adParam.getId(), true);
    }
}
