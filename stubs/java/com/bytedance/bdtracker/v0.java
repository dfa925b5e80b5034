// Stand-in for the ByteDance analytics SDK's new-user-mode settings (com.bytedance.bdtracker, no registry serves it): the mode is off, with no extra headers.
package com.bytedance.bdtracker;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class v0 {
    private static final v0 INSTANCE = new v0();

    /** Whether new-user mode is on. */
    public final boolean enabled = false;
    /** Headers that new-user mode puts over the request's own. */
    public final Map<String, String> headers = new HashMap<>();

    public static v0 getInstance(Context context) {
        return INSTANCE;
    }
}
