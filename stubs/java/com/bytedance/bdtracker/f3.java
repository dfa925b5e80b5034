// Stand-in for the ByteDance analytics SDK's OAID helper (com.bytedance.bdtracker, no registry serves it): OAID is not supported here.
package com.bytedance.bdtracker;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class f3 {
    /** Log tag. */
    public static final String oO0Oo0Oo = "Oaid";
    /** Whether this device offers an OAID: never in this stand-in. */
    public final boolean oo0O0o0O = false;
    /** Held while a lookup runs. */
    public final ReentrantLock OOO0_4 = new ReentrantLock();
    /** The lookup's result; stays null. */
    public volatile Map<String, String> oO0OOOo;

    public f3(Context context) {
    }

    /** Starts the lookup; nothing to look up here. */
    public void OOO0() {
    }
}
