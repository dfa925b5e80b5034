// Stand-in for the "ob" build of the Pangle ad SDK (com.ttshell): entry point; no ad network.
package com.ttshell.sdk.api.config;

import com.ttshell.sdk.api.TTObManager;

public final class TTObSdk {

    private static final TTObManager MANAGER = new TTObManager();

    private TTObSdk() {
    }

    public static TTObManager getAdManager() {
        return MANAGER;
    }
}
