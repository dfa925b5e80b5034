/*
 * Requests draw-feed express items through the inherited TTObNative, using a slot built from the
 * tab config's name, deep-link support, an express view size and a count of three. The size comes
 * from the tab config's index and flags, or from the screen when both are zero. Both the result
 * list and any error are only logged.
 */
package ad.ob.loader;

import com.ttshell.sdk.api.TTNativeExpressOb;
import com.ttshell.sdk.api.TTObNative;
import com.ttshell.sdk.api.model.TTObSlot;

import java.util.List;

import app.ad.widget.card.TabConfig;
import app.common.AppContextHolder;
import app.common.Logger2;
import app.common.ScreenUtils2;

public class ExpressDrawFeedLoader extends AbstractObLoader {
    public ExpressDrawFeedLoader(TabConfig instance) {
        super(instance);
    }

    @Override
    public void loadAd() {
        int adWidth, adHeight;
        // no configured size: use the full screen size in dp
        if (instance.index == 0 && instance.flags == 0) {
            ScreenUtils2.initScreenSize(AppContextHolder.context);
            adWidth =ScreenUtils2.pxToDp(ScreenUtils2.screenWidth);
            ScreenUtils2.initScreenSize(AppContextHolder.context);
            adHeight = ScreenUtils2.pxToDp(ScreenUtils2.screenHeight);
        } else {
            // Index is used as the width and flags as the height, both in dp. For example, index
            // 300 with flags 0 gives a 300 by 0 size, because only both being zero selects the
            // screen size.
            adWidth = instance.index;
            adHeight = instance.flags;
        }
        TTObSlot mAdSlot = new TTObSlot.Builder().setCodeId(instance.name)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .setObCount(3)
                .build();

        ttAdNative.loadExpressDrawFeedOb(mAdSlot, new TTObNative.NativeExpressObListener() {
            @Override
            public void onError(int code, String msg) {
                Logger2.logDebug("AdLog-ExpressDrawFeedLoader", "onError :  " + msg, null);

            }

            @Override
            public void onNativeExpressObLoad(List<TTNativeExpressOb> ads) {
                if(ads!=null){
                    Logger2.logDebug("AdLog-ExpressDrawFeedLoader", "onNativeExpressAdLoad :  " + ads.size(), null);
                }
            }
        });
    }
}
