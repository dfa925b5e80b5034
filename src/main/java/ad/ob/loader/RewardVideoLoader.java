/*
 * Requests a reward video through the inherited TTObNative, using a slot whose builder comes from
 * createSlotBuilder. That builder sets the code id from the tab config's name, deep-link support
 * and an express view size. The size is taken from index and flags, or is the full screen in dp
 * when both are zero.
 */
package ad.ob.loader;

import com.ttshell.sdk.api.TTObNative;
import com.ttshell.sdk.api.TTRewardVideoOb;
import com.ttshell.sdk.api.model.TTObSlot;

import app.ad.widget.card.TabConfig;
import app.common.AppContextHolder;
import app.common.Logger2;
import app.common.ScreenUtils2;

public class RewardVideoLoader extends AbstractObLoader {
    public RewardVideoLoader(TabConfig instance) {
        super(instance);
    }

    @Override
    public void loadAd() {

        // Unlike the other loaders, this slot has no item count set before it is built.
        TTObSlot adSloti = createSlotBuilder().build();
        ttAdNative.loadRewardVideoOb(adSloti, new TTObNative.RewardVideoObListener() {
            @Override
            public void onError(int code, String msg) {
                Logger2.logDebug("AdLog-RewardVideoLoader", "onError :  " + msg, null);

            }

            @Override
            public void onRewardVideoObLoad(TTRewardVideoOb ad) {

            }

            @Override
            public void onRewardVideoCached() {
                Logger2.logDebug("AdLog-RewardVideoLoader", "onObCached : ad " , null);
            }
        });
    }



    /**
     * Returns the builder without building it, so a caller can add more settings before building.
     * loadAd builds it as it is.
     */
    public TTObSlot.Builder createSlotBuilder() {
        int adWidth, adHeight;
        // no configured size: use the full screen size in dp
        if (instance.index == 0 && instance.flags == 0) {
            ScreenUtils2.initScreenSize(AppContextHolder.context);
            adWidth =ScreenUtils2.pxToDp(ScreenUtils2.screenWidth);
            ScreenUtils2.initScreenSize(AppContextHolder.context);
            adHeight = ScreenUtils2.pxToDp(ScreenUtils2.screenHeight);
        } else {
            adWidth = instance.index;
            adHeight = instance.flags;
        }
        TTObSlot.Builder builder = new TTObSlot.Builder()
                .setCodeId(instance.name)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(adWidth, adHeight);
        return builder;

    }

}
