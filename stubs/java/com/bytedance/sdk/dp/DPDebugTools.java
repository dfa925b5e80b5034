// Stand-in for the content SDK's debug switches, read by reflection.
package com.bytedance.sdk.dp;

public final class DPDebugTools {
    public static boolean sApiEncrypt = true;
    /** The content API host FeedApi.getApiHost uses in place of the fixed one when set. */
    public static String sHost;

    private DPDebugTools() {
    }
}
