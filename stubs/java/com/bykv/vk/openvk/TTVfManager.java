// Stand-in for the "vf" build of the Pangle ad SDK (com.bykv): the manager that makes loaders.
package com.bykv.vk.openvk;

import android.content.Context;

public class TTVfManager {

    public TTVfNative createVfNative(Context context) {
        return new TTVfNative();
    }

    public String getSDKVersion() {
        return "3.4.6.3";
    }

    /** No bidding without the network: the token is empty. */
    public String getBiddingToken(VfSlot slot, boolean express, int type) {
        return "";
    }
}
