/*
 * Sends splash ad callbacks to SplashManager. Dismissal, a load failure and the end of the
 * countdown all call owner.dismiss(). Each load, show or click event goes to owner.currentParam
 * when there is one; otherwise it is recorded with ADParam.splashTrack under "gdt" and
 * owner.currentPosId.
 */
package ad.gdt.agent;

import android.util.Log;

import app.util.message.MessageBuilder;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.vimedia.ad.common.ADParam;

public class GdtSplashListener2 implements SplashADListener {

    public final SplashManager owner;

    public GdtSplashListener2(SplashManager splashManager) {
        owner = splashManager;
    }

    @Override
    public void onADDismissed() {
        Log.i("ad-gdt", "GDTSplash   onADDismissed");
        owner.dismiss();
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i("ad-gdt", MessageBuilder.newBuilderFrom("GDTSplash   LoadSplashADFail, eCode=").append(adError.getErrorCode()).append(", errorMsg=").append(adError.getErrorMsg()).toString());
        // The splash is dismissed before the failure is reported, so the screen never waits on a
        // failed load.
        owner.dismiss();
        if (owner.currentParam != null)
            owner.currentParam.setStatusLoadFail(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
        else ADParam.splashTrack("gdt", ADParam.EVENTStatus.LOADFAIL, owner.currentPosId);
    }

    @Override
    public void onADPresent() {
        Log.i("ad-gdt", "GDTSplash   SplashADPresent");
        if (owner.currentParam != null) owner.currentParam.openSuccess();
        else ADParam.splashTrack("gdt", ADParam.EVENTStatus.SHOW, owner.currentPosId);
        // Set only after a present, so SplashManager can tell that a shown ad needs its close
        // reported.
        owner.reportClose = true;
    }

    @Override
    public void onADClicked() {
        Log.i("ad-gdt", "GDTSplash   SplashADClicked");
        if (owner.currentParam != null) owner.currentParam.onClicked();
        else ADParam.splashTrack("gdt", ADParam.EVENTStatus.CLICKED, owner.currentPosId);
    }

    @Override
    public void onADTick(long l) {
        Log.i("ad-gdt", "GDTSplash   SplashADTick " + l + "ms");
        // The remaining milliseconds are rounded to whole units for the label: l=1600 gives 2 and
        // l=400 gives 0.
        owner.countdownView.setText(String.format("%d 点击跳过", Math.round((float) l / 1000)));
        if (owner.countdownView.getText().toString().contains(String.valueOf(0))) {
            // Trace: at l=400 the label shows 0 and 400 % 1000 is below 500, so dismiss runs
            // without waiting for onADDismissed.
            if (l % 1000 < 500) {
                Log.d("ad-gdt", "GDTSplash   End of countdown!");
                owner.dismiss();
            }
        }
    }

    @Override
    public void onADExposure() {
        Log.i("ad-gdt", "GDTSplash   SplashADExposure");
    }

    @Override
    public void onADLoaded(long l) {
        Log.i("ad-gdt", "GDTSplash   onADLoaded  l = " + l);
        // With no param both LOADDATA and LOADSUCC are tracked, since there is no param whose own
        // load-success call would mark success.
        if (owner.currentParam != null) owner.currentParam.onDataLoaded();
        else {
            ADParam.splashTrack("gdt", ADParam.EVENTStatus.LOADDATA, owner.currentPosId);
            ADParam.splashTrack("gdt", ADParam.EVENTStatus.LOADSUCC, owner.currentPosId);
        }
    }
}
