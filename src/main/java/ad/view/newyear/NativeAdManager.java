/*
 * Process-wide registry, created lazily by getInstance, that maps each ad's ADParam to its
 * NativeAdView so a view can be closed by position name. Close listeners remove entries as views
 * are destroyed.
 */
package ad.view.newyear;

import com.vimedia.ad.common.ADParam;

import java.util.HashMap;
import java.util.Iterator;

public class NativeAdManager {

    public static NativeAdManager instance;
    public HashMap<ADParam, NativeAdView> adViewMap = new HashMap();

    public NativeAdManager() {
        new HashMap<>();
    }

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    /**
     * Destroys the first ad view registered for the given position.
     */
    public void closeByPosition(String adPosition) {
        Iterator iterator = adViewMap.keySet().iterator();
        while (iterator.hasNext()) {
            ADParam adParam = (ADParam) iterator.next();
            if (adParam.getPositionName().equals(adPosition)) {
                NativeAdView adView = adViewMap.get(adParam);
                adView.destroy();
                // Stopping here also means the iterator is not advanced after destroy, whose close
                // listener may have removed this very entry.
                break;
            }
        }
    }

}
