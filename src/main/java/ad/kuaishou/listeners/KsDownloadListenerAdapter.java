/*
 * Relays download events from a native ad to the download listener stored on a NativeMsgData; idle
 * and start events are ignored, while finish, progress, failure and install are each passed on
 * only when a listener is present.
 */
package ad.kuaishou.listeners;

import com.kwad.sdk.api.KsAppDownloadListener;
import com.vimedia.ad.nat.NativeData;

import ad.view.newyear.NativeMsgData;

public class KsDownloadListenerAdapter implements KsAppDownloadListener {

    public final NativeMsgData msgData;

    public KsDownloadListenerAdapter(NativeMsgData msgData) {
        this.msgData = msgData;
    }

    @Override
    public void onIdle() {}
    @Override
    public void onDownloadStarted() {}

    @Override
    public void onDownloadFinished() {
        // The listener is read from msgData on every event rather than captured at construction,
        // so one attached after this adapter is registered still receives later events; while it
        // is null, events are dropped.
        NativeData.OOO0 downloadListener = msgData.mDownloadListener;
        if (downloadListener != null) {
            downloadListener.onDownloaded();
        }
    }

    @Override
    public void onProgressUpdate(int progress) {
        NativeData.OOO0 downloadListener = msgData.mDownloadListener;
        if (downloadListener != null) {
            downloadListener.onProgress(progress);
        }
    }

    @Override
    public void onDownloadFailed() {
        NativeData.OOO0 downloadListener = msgData.mDownloadListener;
        if (downloadListener != null) {
            // The SDK callback carries no failure detail, so a fixed code of -1 and an empty
            // message are passed on.
            downloadListener.onFailed(-1, "");
        }
    }

    @Override
    public void onInstalled() {
        NativeData.OOO0 downloadListener = msgData.mDownloadListener;
        if (downloadListener != null) {
            downloadListener.onInstalled();
        }
    }
}
