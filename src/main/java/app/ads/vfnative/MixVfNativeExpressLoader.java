/*
 * Loads native express ads one request at a time for a bid string carried by a TabBinding, reusing
 * the slot settings of NativeExpressLoader. loadAd rejects a missing or empty bid by telling the
 * callback, AdReporter and any IDPAdListener that AdManager holds for this instance's type, then
 * logging. Otherwise it adds the bid to the slot and requests ads. getBiddingToken2 gets a token
 * for the same slot settings.
 */
package app.ads.vfnative;

import android.text.TextUtils;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.sdk.dp.IDPAdListener;

import java.util.HashMap;
import java.util.List;

import app.ad.widget.card.AdLoader;
import app.ad.widget.card.AdManager;
import app.ad.widget.card.AdReporter;
import app.ad.widget.card.TabBinding;
import app.ad.widget.card.TabConfig;
import app.common.Logger2;

public class MixVfNativeExpressLoader extends NativeExpressLoader {

    public MixVfNativeExpressLoader(TabConfig instance) {
        super(instance);
    }

    /**
     * Overridden as empty so the parent's preload loop never runs, and ads load only through
     * loadAd.
     */
    @Override
    public void loadAll() {
    }

    @Override
    public void loadAd(TabBinding item, AdLoader.LoadCallback callback) {
        if (item == null || TextUtils.isEmpty(item.bid)) {
            if (callback != null) {
                callback.onFail(0, "adm is null");
            }
            AdReporter.getInstance().reportError(instance, 0, "adm is null");
            // The listener map may be null, and then only the callback, the report and the log see
            // the failure.
            if (AdManager.getInstance().listenerMap != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("ad_id", instance.name);
                IDPAdListener listener = AdManager.getInstance().listenerMap.get(instance.type);
                if (listener != null) {
                    listener.onDPAdRequestFail(0, "adm is null", map);
                }
            }
            Logger2.logDebug("AdLog-LoaderMix4VfNativeExpress", "load ad error rit: " + instance.name + ", code = " + 0 + ", msg = adm is null", null);
            return;
        }
        // The bid is added to the parent's slot, so width falls back to the screen width when
        // index and flags are both zero.
        VfSlot nativeSlot = createSlotBuilder().withBid(item.bid).build();
        vfNative.loadNtExpressVn(nativeSlot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String message) {
                // SDK errors reach only the callback and the debug log, not AdReporter or the DP
                // listener.
                if (callback != null) {
                    callback.onFail(code, message);
                }
                Logger2.logDebug("AdLog-LoaderMix4VfNativeExpress", "load ad error rit: " + instance.name + ", code = " + code + ", msg = " + message, null);
            }

            @Override
            public void onNtExpressVnObject(List<TTNtExpressObject> list) {
                if (list == null) {
                    if (callback != null) {
                        callback.onFail(0, "objects is null");
                    }
                    return;
                }
            }
        });
    }

    @Override
    public void release() {

    }

    @Override
    public String getBiddingToken2() {
        initSdk();
        return TTVfSdk.getVfManager().getBiddingToken(createSlotBuilder().build(), true, 5);
    }
}
