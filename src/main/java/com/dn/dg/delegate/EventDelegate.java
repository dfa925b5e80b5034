package com.dn.dg.delegate;

import java.util.Map;

/** Where the security SDK's events go: the host app hands one in when it sets the SDK up. */
public interface EventDelegate {
    void event(String event, Map<String, String> extraData);
}
