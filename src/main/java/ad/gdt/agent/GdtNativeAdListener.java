/*
 * Connects the SDK's events for one native unified ad to its ADParam and to the download listener
 * of the NativeMsgData. Exposure becomes onADShow and a click becomes onClicked. Status changes
 * map the app status code to calls on the download listener, and errors are only logged.
 */
package ad.gdt.agent;

import android.util.Log;
import android.view.View;

import ad.view.newyear.NativeMsgData;
import app.util.message.MessageBuilder;

import com.qq.e.ads.nativ.NativeADEventListenerWithClickInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeData;

public class GdtNativeAdListener extends NativeADEventListenerWithClickInfo {

    public final NativeAdRenderer parentAgent;
    public final ADParam adParam;
    public final NativeUnifiedADData adData;
    public final NativeMsgData nativeData;

    public GdtNativeAdListener(NativeAdRenderer _parent,
                               ADParam _adParam,
                               NativeUnifiedADData _adData,
                               NativeMsgData _nativeData) {
        parentAgent = _parent;
        adParam = _adParam;
        adData = _adData;
        nativeData = _nativeData;
    }

    @Override
    public void onADExposed() {
        adParam.onADShow();
    }

    @Override
    public void onADStatusChanged() {
        // Forward the app's download status to the native data's download listener
        if (adData == null) return;
        // Trace: status 1 calls onInstalled; status 4 calls onProgress with adData.getProgress()
        // and then onDownloaded; status 8 calls only onDownloaded; any other status does nothing.
        int appStatus = adData.getAppStatus();
        if (appStatus == 1) {
            // A null nativeData or download listener skips the callback silently.
            if (nativeData != null) {
                NativeData.OOO0 listener = nativeData.mDownloadListener;
                if (listener != null) {
                    listener.onInstalled();
                }
            }
        } else if (appStatus == 4 || appStatus == 8) {
            // Only status 4 reports progress before the downloaded call; status 8 goes straight to
            // onDownloaded.
            if (appStatus == 4 && nativeData != null) {
                NativeData.OOO0 listener = nativeData.mDownloadListener;
                if (listener != null) {
                    listener.onProgress(adData.getProgress());
                }
            }
            if (nativeData != null) {
                NativeData.OOO0 listener = nativeData.mDownloadListener;
                if (listener != null) {
                    listener.onDownloaded();
                }
            }
        }
    }

    @Override
    public void onADError(AdError error) {
        // Only the error message is logged, and the ADParam's status is not changed.
        Log.i("ad-gdt", MessageBuilder.newBuilderFrom("GDTNativeRendererAgent AdError = ").append(error.getErrorMsg()).toString());
    }

    @Override
    public void onADClicked(View view) {
        adParam.onClicked();
    }
}
