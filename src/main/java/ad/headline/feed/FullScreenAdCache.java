/*
 * Holds loaded full-screen video ads keyed by ADParam id, plus two int counters.
 */
package ad.headline.feed;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenAdCache {
    public SparseArray<TTFullScreenVideoAd> fullScreenAds = new SparseArray<>();
    public int total;
    public int counter;
}
