/*
 * Logs, at info level under "ad-gdt", each video event the SDK reports for a unified plaque
 * interstitial. It keeps no state and never touches an ADParam, so it only records events.
 */
package ad.gdt.agent;

import android.util.Log;

import app.util.message.MessageBuilder;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

public class GdtPlaqueMediaListener implements UnifiedInterstitialMediaListener {

    @Override
    public void onVideoStart() {
        Log.i("ad-gdt", "GDTUnifiedAgent     Plaque video start");

    }

    @Override
    public void onVideoPause() {
        Log.i("ad-gdt", "GDTUnifiedAgent     Plaque video pause");

    }

    @Override
    public void onVideoComplete() {
        Log.i("ad-gdt", "GDTUnifiedAgent     Plaque video complete");

    }

    @Override
    public void onVideoError(AdError adError) {
        // The error code and message are written to the log and nothing else; load or show status
        // is not changed here.
        Log.i("ad-gdt", MessageBuilder.newBuilderFrom("GDTUnifiedAgent     Plaque video Error,errorCode=").append(adError.getErrorCode()).append(",Msg=").append(adError.getErrorMsg()).toString());

    }

    @Override
    public void onVideoPageOpen() {
        Log.i("ad-gdt", "GDTUnifiedAgent     Plaque video page open");

    }

    @Override
    public void onVideoPageClose() {
        Log.i("ad-gdt", "GDTUnifiedAgent     Plaque video page close");

    }

    @Override
    public void onVideoReady(long l) {
        // The duration the SDK passes in is logged as it comes, with no conversion.
        Log.i("ad-gdt", "GDTUnifiedAgent     Plaque video ready,duration-" + l);

    }

    @Override
    public void onVideoLoading() {
        Log.i("ad-gdt", "GDTUnifiedAgent     Plaque video loading");

    }

    @Override
    public void onVideoInit() {
        Log.i("ad-gdt", "GDTUnifiedAgent     Plaque video init");

    }
}
