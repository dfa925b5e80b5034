package com.dn.dg.delegate;

import java.util.Map;

/** Where the safe-control SDK reports its events; handed in at SafeSDK.init. */
public interface EventDelegate {
    void event(String event, Map<String, String> extraData);
}
