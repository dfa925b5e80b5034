/*
 * Requests native express items, repeating the request once for each unit of the tab config's
 * version field. Each request builds a new slot with an express view size in dp and a fixed 640 by
 * 320 image size in px. It logs only the count of items returned.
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

public class NativeExpressLoader extends AbstractObLoader {

    public NativeExpressLoader(TabConfig instance) {
        super(instance);
    }

    @Override
    public void loadAd() {
        // A version of 0 or less makes no request. A version of 2 sends two separate requests, and
        // each asks for three items.
        for (int i = 0; i < instance.version; i++) {
         loadNativeExpress();
        }
    }

    /**
     * The size is worked out again on every call, so each request in loadAd's loop reads the tab
     * config's current index and flags.
     */
    public final void loadNativeExpress() {
        int adWidth, adHeight;
        // no configured size: use the screen width in dp and let the height adapt
        if (instance.index == 0 && instance.flags == 0) {
            ScreenUtils2.initScreenSize(AppContextHolder.context);
            adWidth =ScreenUtils2.pxToDp(ScreenUtils2.screenWidth);
            adHeight = 0;
        } else {
            adWidth = instance.index;
            adHeight = instance.flags;
        }
        TTObSlot slotObiii = new TTObSlot.Builder().
                setCodeId(instance.name)
                .setSupportDeepLink(true)
                .setObCount(3)
                .setExpressViewAcceptedSize(adWidth, adHeight)/*模板view宽高，单位dp*/
                .setImageAcceptedSize(640, 320)/*广告图片大小，单位px*/
                .build();
        ttAdNative.loadNativeExpressOb(slotObiii, new TTObNative.NativeExpressObListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onNativeExpressObLoad(List<TTNativeExpressOb> list) {
                if(list!=null){
                    Logger2.logDebug("AdLog-NativeExpressLoader", "onNativeExpressObLoad :  " + list.size(), null);
                }
            }
        });


    }
}
