package com.dn.dg.delegate;

/** Where the safe-control SDK writes its log; handed in at SafeSDK.init. */
public interface LogDelegate {
    void log(String tag, String message, int level);
}
