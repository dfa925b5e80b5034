/*
 * Listens to a splash countdown view. When the countdown ends (a), it closes the splash and counts
 * it as rewarded, so openSuccess is reported. Start (b) only logs.
 */
package ad.headline.feed;

import android.util.Log;

import com.libAD.HeadlineNativeAD.TTCountDownView;
import com.libAD.adapter.HeadlineAdapter;

public class SplashCountDownListener implements TTCountDownView.oO0OOOo0 {
    public final SplashAdHolder splash;

    @Override
    public void a() {
        Log.d(HeadlineAdapter.TAG, "HeadlineMessageSplash   Countdown time finish");
        SplashAdHolder.closeSplash(splash, true);
    }

    @Override
    public void b() {
        Log.d(HeadlineAdapter.TAG, "HeadlineMessageSplash   Start time Count");
    }

    public SplashCountDownListener(SplashAdHolder spl) {
        splash = spl;
    }
}
