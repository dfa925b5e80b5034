/*
 * Holds loaded interstitial ads keyed by ad parameter id.
 */
package ad.kuaishou.listeners;

import android.util.SparseArray;

import com.kwad.sdk.api.KsInterstitialAd;

public class InterstitialAdCache {
    public SparseArray<KsInterstitialAd> ads = new SparseArray<>();
}
