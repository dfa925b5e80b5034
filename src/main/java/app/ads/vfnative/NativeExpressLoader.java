/*
 * Preloads native express ads for a TabConfig slot through the inherited vfNative client, and
 * builds the slot settings that MixVfNativeExpressLoader also uses.
 */
package app.ads.vfnative;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;

import java.util.List;

import app.ad.widget.card.TabConfig;
import app.common.AppContextHolder;
import app.common.ScreenUtils2;

public class NativeExpressLoader extends RandomRanges {

    public NativeExpressLoader(TabConfig instance) {
        super(instance);
    }

    @Override
    public void loadAll() {
        // instance.version sets how many separate requests run, and zero or a negative value sends
        // none.
        for (int i = 0; i < instance.version; ++i) {
            loadOne();
        }
    }

    public final void loadOne() {
        VfSlot slot = createSlotBuilder().build();
        // Each request gets its own listener, and both callbacks ignore their input.
        vfNative.loadNtExpressVn(slot, new TTVfNative.NtExpressVfListener() {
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
        // The fallback runs only when index and flags are both zero, so index 0 with flags 200
        // keeps a 0 by 200 size.
        if ((expressWidth | expressHeight) == 0) {
            // No size configured: use the screen width in dp and leave the height open.
            ScreenUtils2.initScreenSize(AppContextHolder.context);
            expressWidth = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth);
        }
        // Requests three ads per call with deep links allowed and an accepted image size of 640 by
        // 320.
        return new VfSlot.Builder()
                .setCodeId(instance.name)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(640, 320);
    }
}
