// Stand-in for the vimedia SDK's debug database viewer (not served by Maven Central): opening it does nothing.
package com.vi.db;

import android.content.Context;

public final class DBUtil {
    private DBUtil() {
    }

    public static void openDB(Context context) {
    }
}
