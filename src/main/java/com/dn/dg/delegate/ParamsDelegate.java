package com.dn.dg.delegate;

/** The app's request parameters for the safe-control SDK; handed in at SafeSDK.init. */
public interface ParamsDelegate {
    /** The key the config request is signed with. */
    String getAppKey();
}
