package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.kwad.sdk.api.KsInterstitialAd;
import com.vimedia.ad.common.ADParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import ad.kuaishou.listeners.InterstitialAdCache;
import ad.kuaishou.listeners.KsInterstitialLoadListener;

@RunWith(RobolectricTestRunner.class)
public class KsInterstitialLoadTest {

    @Test
    public void loadKeepsFirstAdUnderRequestIdAndEmptyResultFails() {
        InterstitialAdCache cache = new InterstitialAdCache();
        ADParam param = new ADParam();
        param.setId(7);
        KsInterstitialAd first = new KsInterstitialAd() { };
        KsInterstitialAd second = new KsInterstitialAd() { };

        new KsInterstitialLoadListener(cache, param).onInterstitialAdLoad(Arrays.asList(first, second));
        assertEquals(ADParam.ADItemStaus_LoadSuccess, param.getStatus());
        assertSame(first, cache.ads.get(7));

        ADParam empty = new ADParam();
        empty.setId(8);
        new KsInterstitialLoadListener(cache, empty).onInterstitialAdLoad(Collections.<KsInterstitialAd>emptyList());
        assertEquals(ADParam.ADItemStaus_LoadFail, empty.getStatus());
        assertNull(cache.ads.get(8));
    }
}
