/*
 * Waits for the first layout of the manager's parentGroup, then shows the splash ad in it and
 * schedules dismissTask to run 6000 ms later as a fallback close.
 */
package ad.gdt.agent;

import android.view.ViewTreeObserver;

import com.qq.e.ads.splash.SplashAD;

public class SplashLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SplashManager owner;
    public final SplashAD splashAd;

    public SplashLayoutListener(SplashManager owner, SplashAD splashAd) {
        this.owner = owner;
        this.splashAd = splashAd;
    }

    @Override
    public void onGlobalLayout() {
        splashAd.showAd(owner.parentGroup);
        owner.handler.postDelayed(owner.dismissTask, 6000);
        // Removing itself keeps later layouts from showing the ad again and from posting extra
        // dismiss tasks.
        owner.parentGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
