/*
 * Holds express interstitial ads in a SparseArray keyed by int id.
 */
package ad.gdt.agent;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

public class InterstitialAdCache {

    public SparseArray<ExpressInterstitialAd> expressAds = new SparseArray<>();
}
