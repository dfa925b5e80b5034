/*
 * Relays Tencent GDT splash-ad events to an ADParam and keeps splash bookkeeping on the shared
 * GdtRewardVideoAgent: its loading flag and its splashAds entry for this ad id. onADPresent raises
 * the flag, and onADDismissed reports a successful open only when the flag is set, then clears it.
 * Both dismissal and a no-ad result drop the ad from splashAds.
 */
package ad.gdt.agent;

import android.util.Log;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.vimedia.ad.common.ADParam;

import app.util.message.MessageBuilder;

public class GdtSplashCallback implements SplashADListener {
    public final ADParam adParam;
    public final GdtRewardVideoAgent splashState;

    public GdtSplashCallback(GdtRewardVideoAgent splashState, ADParam adParam) {
        this.splashState = splashState;
        this.adParam = adParam;
    }

    //点击开屏广告;
    @Override
    public void onADClicked() {
        Log.i("ad-gdt", "GDTAgent SplashADClicked");
        adParam.onClicked();
    }

    //开屏广告关闭
    @Override
    public void onADDismissed() {
        Log.i("ad-gdt", "GDTAgent Splash onADDismissed");
        // This check avoids reporting openSuccess for a splash that was never presented, and
        // clearing the flag keeps a second dismissal from reporting it twice.
        if (splashState.loading) {
            adParam.openSuccess();
            splashState.loading = false;
        }
        SplashManager.getInstance().dismiss();
        splashState.splashAds.remove(adParam.getId());
    }

    //广告加载完成
    @Override
    public void onADLoaded(long l) {
        Log.i("ad-gdt", "GDTAgent Splash  onADLoaded  l = " + l);
        adParam.setStatusLoadSuccess();
        adParam.onDataLoaded();
    }

    //开屏广告曝光
    @Override
    public void onADExposure() {
        Log.i("ad-gdt", "GDTAgent SplashADExposure");
        adParam.onADShow();
    }

    //显示广告图片时调用
    @Override
    public void onADPresent() {
        Log.i("ad-gdt", "GDTAgent SplashADPresent");
        splashState.loading = true;
    }

    //表示广告加载失败。
    @Override
    public void onNoAD(AdError adError) {
        splashState.splashAds.remove(adParam.getId());
        // These four error codes close the splash and count as a failed open; any other code is
        // recorded as a load failure without dismissing the splash.
        if (adError.getErrorCode() == 5012
                || adError.getErrorCode() == 4004
                || adError.getErrorCode() == 4005
                || adError.getErrorCode() == 4015) {
            SplashManager.getInstance().dismiss();
            adParam.openFail(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
        } else {
            Log.i("ad-gdt", MessageBuilder.newBuilderFrom("GDTAgent LoadSplashADFail, eCode=").append(adError.getErrorCode()).append(", errorMsg=").append(adError.getErrorMsg()).toString());
            adParam.setStatusLoadFail(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
        }
    }

    //开屏广告倒计时时广播此方法
    @Override
    public void onADTick(long l) {
        Log.i("ad-gdt", "GDTAgent SplashADTick " + l + "ms");
    }
}
