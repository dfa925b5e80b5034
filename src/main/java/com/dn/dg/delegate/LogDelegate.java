package com.dn.dg.delegate;

/** Where the security SDK's log lines go: the host app hands one in when it sets the SDK up. */
public interface LogDelegate {
    void log(String tag, String message, int level);
}
