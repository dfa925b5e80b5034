/*
 * Requests draw-style express ads for the slot set up in a TabConfig, using the instance and
 * vfNative client inherited from RandomRanges; loadAll builds a slot through createSlotBuilder and
 * passes it to loadExpressDrawVf.
 */
package app.ads.vfnative;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;

import java.util.List;

import app.ad.widget.card.TabConfig;
import app.common.AppContextHolder;
import app.common.ScreenUtils2;

public class DrawExpressLoader extends RandomRanges {

    public DrawExpressLoader(TabConfig instance) {
        super(instance);
    }

    @Override
    public void loadAll() {
        VfSlot slot = createSlotBuilder().build();
        // Both callbacks are empty, so errors and returned ads are dropped here.
        vfNative.loadExpressDrawVf(slot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNtExpressVnObject(List<TTNtExpressObject> list) {
            }
        });
    }

    public VfSlot.Builder createSlotBuilder() {
        int expressWidth = instance.index, expressHeight = instance.flags;
        // The OR is zero only when both sizes are zero, so index 320 with flags 0 keeps a 320 by 0
        // size.
        if ((expressWidth | expressHeight) == 0) {
            // No size configured: use the full screen size in dp.
            ScreenUtils2.initScreenSize(AppContextHolder.context);
            expressWidth = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth);
            ScreenUtils2.initScreenSize(AppContextHolder.context);
            expressHeight = ScreenUtils2.pxToDp(ScreenUtils2.screenHeight);
        }
        // Each request asks for three ads with deep links enabled.
        return new VfSlot.Builder()
                .setCodeId(instance.name)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setAdCount(3);
    }
}
