// Stand-in for the "ob" build of the Pangle ad SDK (com.ttshell): the manager that makes loaders.
package com.ttshell.sdk.api;

import android.content.Context;

public class TTObManager {

    public TTObNative createObNative(Context context) {
        return new TTObNative();
    }

    public String getSDKVersion() {
        return "3.6.1.8";
    }
}
