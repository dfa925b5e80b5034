// Stand-in for the "vf" build of the Pangle ad SDK (com.bykv): loads report no fill.
package com.bykv.vk.openvk;

import java.util.List;

public class TTVfNative {

    public static final int NO_FILL = 20001;

    public interface NtExpressVfListener {
        void onError(int code, String message);

        void onNtExpressVnObject(List<TTNtExpressObject> ads);
    }

    public void loadNtExpressVn(VfSlot slot, NtExpressVfListener listener) {
        listener.onError(NO_FILL, "no fill");
    }

    public void loadExpressDrawVf(VfSlot slot, NtExpressVfListener listener) {
        listener.onError(NO_FILL, "no fill");
    }
}
