// Stand-in for the ByteDance analytics SDK's OAID helper (com.bytedance.bdtracker, no registry serves it): OAID is not supported here.
package com.bytedance.bdtracker;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class f3 {
    /** Log tag. */
    public static final String TAG = "Oaid";
    /** Whether this device offers an OAID: never in this stand-in. */
    public final boolean supported = false;
    /** Held while a lookup runs. */
    public final ReentrantLock lock = new ReentrantLock();
    /** The lookup's result; stays null. */
    public volatile Map<String, String> result;

    public f3(Context context) {
    }

    /** Starts the lookup; nothing to look up here. */
    public void start() {
    }
}
