/*
 * Shared registry that maps ads to their listeners. Load listeners are looked up by the ADParam
 * strategy name. Event listeners are looked up first by the ADParam id and, failing that, by
 * strategy name. The three public maps are filled elsewhere, and the lookups only read them.
 */
package ad.manager.nativead;

import android.text.TextUtils;

import app.singleton.BaseSingleton;
import com.vimedia.ad.common.ADParam;

import java.util.HashMap;

public class AdStrategyRegistry extends BaseSingleton {
    public final HashMap<String, AdLoadListener> strategiesByName = new HashMap();
    public final HashMap<String, AdEventListener> listenersByName = new HashMap();
    public final HashMap<Integer, AdEventListener> listenersById = new HashMap();

    public AdStrategyRegistry() {
    }

    /**
     * Goes through BaseSingleton.getInstance with this class as the key, so every caller gets the
     * same registry and the same maps.
     */
    public static AdStrategyRegistry getSharedInstance() {
        return (AdStrategyRegistry)getInstance(AdStrategyRegistry.class);
    }

    public final AdLoadListener getStrategyListener(ADParam param) {
        // Returns null for a null param, an empty strategy name, or a name that has no entry.
        return param != null && !TextUtils.isEmpty(param.getStrategyName()) ? (AdLoadListener)this.strategiesByName.get(param.getStrategyName()) : null;
    }

    public final AdEventListener findListener(ADParam param) {
        if (param == null) {
            return null;
        } else {
            // An id match always wins over a name match. A param whose id is registered never
            // falls back to its strategy name, even if the name has a listener.
            if (this.listenersById.size() > 0 && this.listenersById.containsKey(param.getId())) {
                return (AdEventListener)this.listenersById.get(param.getId());
            } else if (this.listenersByName.size() > 0 && !TextUtils.isEmpty(param.getStrategyName())) {
                return (AdEventListener)this.listenersByName.get(param.getStrategyName());
            }

            return null;
        }
    }

    public interface AdEventListener {
        void onAdClicked(ADParam param);

        void onAdClosed(ADParam param);

        void onAdFailed(ADParam param, AdResultLog log);

        void onAdOpened(ADParam param);

        void onAdShown(ADParam param);
    }

    public interface AdLoadListener {
        void onLoadTimeout();

        void onAdLoaded(ADParam param);

        void onAdLoadFailed(ADParam param, AdResultLog log);
    }
}
