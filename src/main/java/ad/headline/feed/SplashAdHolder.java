/*
 * Holds the views and state of a headline splash ad. Each new holder becomes the static instance.
 * The static helpers report a click and close the splash. Closing reports openSuccess or openFail
 * by the isReward argument, or a load-fail track event when there is no ADParam. It then removes
 * the container from its parent and clears it.
 */
package ad.headline.feed;

import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.libAD.HeadlineNativeAD.TTCountDownView;
import com.libAD.adapter.HeadlineAdapter;
import com.vimedia.ad.common.ADParam;

public class SplashAdHolder {
    /**
     * Set by the constructor, so it always refers to the most recently created holder.
     */
    public static SplashAdHolder instance;

    public ImageView closeView;
    public RelativeLayout topBar;
    public ImageView skipView;
    public ImageView adImage;
    public TextView countText;
    public ImageView logoView;
    public TTCountDownView countDownView = null;
    public RelativeLayout splashContainer;

    public boolean clickable;
    public ADParam adParam = null;
    public boolean showing = false;

    public static void onSplashClicked(SplashAdHolder splash, ADParam param) {
        Log.d(HeadlineAdapter.TAG, "HeadlineMessageSplash   clickedAD");
        // Without an ADParam, the click is reported as a generic splash track event instead.
        if (param == null) {
            ADParam.splashTrack("headline", ADParam.EVENTStatus.CLICKED, null);
        } else {
            param.onClicked();
        }
    }

    public static void closeSplash(SplashAdHolder splash, boolean isReward) {
        // A close with no ADParam is tracked as a load failure.
        if (splash.adParam == null) {
            ADParam.splashTrack("headline", ADParam.EVENTStatus.LOADFAIL, null);
        } else {
            if (isReward) {
                splash.adParam.openSuccess();
            } else {
                splash.adParam.openFail("", "");
            }
            splash.adParam.setStatusClosed();
        }
        splash.showing = false;
        if (splash.splashContainer != null) {
            ViewParent vp = splash.splashContainer.getParent();
            if (vp != null) {
                ((ViewGroup) vp).removeView(splash.splashContainer);
            }
            // Clearing the field makes a repeated close skip view removal. The ADParam is still
            // reported again on that repeated call.
            splash.splashContainer = null;
        }
    }

    public SplashAdHolder() {
        instance = this;
    }
}
