/*
 * Logs, at info level under "ad-gdt", each video event the SDK reports for the full-screen
 * interstitial that GdtFullScreenAgent loads. It keeps no state and calls nothing else, so an ad's
 * load and close status is never changed from here.
 */
package ad.gdt.agent;

import android.util.Log;

import app.util.message.MessageBuilder;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

public class GdtFullScreenMediaListener implements UnifiedInterstitialMediaListener {


    @Override
    public void onVideoStart() {
        Log.i("ad-gdt", "GDTUnifiedFullScreenAgent     onVideoStart");
    }

    @Override
    public void onVideoPause() {
        Log.i("ad-gdt", "GDTUnifiedFullScreenAgent     onVideoPause");

    }

    @Override
    public void onVideoComplete() {
        Log.i("ad-gdt", "GDTUnifiedFullScreenAgent     onVideoComplete");

    }

    @Override
    public void onVideoError(AdError adError) {
        // Video errors are only logged, and the ADParam is not told, so a video error alone does
        // not mark the load as failed.
        Log.i("ad-gdt", MessageBuilder.newBuilderFrom("GDTUnifiedFullScreenAgent     onVideoError,errorCode=").append(adError.getErrorCode()).append(",message=").append(adError.getErrorMsg()).toString());
    }

    @Override
    public void onVideoPageOpen() {
        Log.i("ad-gdt", "GDTUnifiedFullScreenAgent     onVideoPageOpen");

    }

    @Override
    public void onVideoPageClose() {
        Log.i("ad-gdt", "GDTUnifiedFullScreenAgent     onVideoPageClose");

    }

    @Override
    public void onVideoReady(long l) {
        // The value passed in by the SDK is appended to the log as it comes, with no unit
        // conversion.
        Log.i("ad-gdt", "GDTUnifiedFullScreenAgent     onVideoReady," + l);
    }

    @Override
    public void onVideoLoading() {
        Log.i("ad-gdt", "GDTUnifiedFullScreenAgent     onVideoLoading");

    }

    @Override
    public void onVideoInit() {
        Log.i("ad-gdt", "GDTUnifiedFullScreenAgent     onVideoInit");


    }
}
