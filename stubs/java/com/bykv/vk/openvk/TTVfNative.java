// Stand-in for the "vf" build of the Pangle ad SDK (com.bykv): each load answers with one placeholder ad
// (the app's loaders only check that a list came, so it holds nothing); no network.
package com.bykv.vk.openvk;

import java.util.Collections;
import java.util.List;

public class TTVfNative {

    public interface NtExpressVfListener {
        void onError(int code, String message);

        void onNtExpressVnObject(List<TTNtExpressObject> ads);
    }

    public void loadNtExpressVn(VfSlot slot, NtExpressVfListener listener) {
        listener.onNtExpressVnObject(Collections.<TTNtExpressObject>singletonList(new TTNtExpressObject() {
        }));
    }

    public void loadExpressDrawVf(VfSlot slot, NtExpressVfListener listener) {
        listener.onNtExpressVnObject(Collections.<TTNtExpressObject>singletonList(new TTNtExpressObject() {
        }));
    }
}
