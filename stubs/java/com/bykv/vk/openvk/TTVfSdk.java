// Stand-in for the "vf" build of the Pangle ad SDK (com.bykv): entry point; no ad network.
package com.bykv.vk.openvk;

public final class TTVfSdk {

    private static final TTVfManager MANAGER = new TTVfManager();

    private TTVfSdk() {
    }

    public static TTVfManager getVfManager() {
        return MANAGER;
    }
}
