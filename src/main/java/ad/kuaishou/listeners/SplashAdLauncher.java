/*
 * Starts the splash activity for a loaded splash ad. The ad and its ADParam are kept in static
 * fields, and the intent is launched from the host's activity when one is available, otherwise
 * from the activity NativeAdManager reports as current.
 */
package ad.kuaishou.listeners;

import android.content.Intent;
import android.util.SparseArray;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.vimedia.ad.ADAgents.KSSplashActivity;
import com.vimedia.ad.common.ADParam;

import ad.manager.nativead.AdViewHost;
import ad.manager.nativead.NativeAdManager;

public class SplashAdLauncher {
    public static SplashAdLauncher instance;

    public static KsSplashScreenAd splashAd;
    public static ADParam splashParam;
    public static String splashTag;

    public static void launch(KsSplashScreenAd ksSplashScreenAd, ADParam adParam, AdViewHost viewHost) {
        // Static fields outlive this call, and each launch overwrites the values from the previous
        // one.
        splashAd = ksSplashScreenAd;
        splashParam = adParam;

        // The intent is built with the application context, but it is started from an activity,
        // chosen by the condition below.
        Intent intent = new Intent(NativeAdManager.getManager().application, KSSplashActivity.class);
        if (adParam != null) {
            // The parameter travels as an intent extra only when present; the static field is set
            // even when it is null.
            intent.putExtra("AD_PARAM", adParam);
        }

        (viewHost != null && viewHost.getActivity() != null ? viewHost.getActivity() : NativeAdManager.getManager().currentActivity())
                .startActivity(intent);

    }

    public SplashAdLauncher() {
        new SparseArray<>();
    }

}
