// Stand-in for the content SDK's debug switches, read by reflection.
package com.bytedance.sdk.dp;

public final class DPDebugTools {
    public static boolean sApiEncrypt = true;

    private DPDebugTools() {
    }
}
