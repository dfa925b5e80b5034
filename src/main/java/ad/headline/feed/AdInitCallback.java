/*
 * Receives the outcome of TTAdSdk initialization and only logs whether it succeeded or failed; the
 * failure code and message are not logged.
 */
package ad.headline.feed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.libAD.adapter.HeadlineAdapter;

public class AdInitCallback implements TTAdSdk.InitCallback {
    @Override
    public void success() {
        Log.i(HeadlineAdapter.TAG, "ADHeadLineAPI init success");
    }

    @Override
    public void fail(int code, String msg) {
        Log.i(HeadlineAdapter.TAG, "ADHeadLineAPI init fail");
    }
}
