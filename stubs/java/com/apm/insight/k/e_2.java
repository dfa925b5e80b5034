// Stand-in for the crash-monitoring SDK's network helper (com.apm.insight; no registry serves it): network kinds, and its setup call.
package com.apm.insight.k;

public class e_2 {
    public enum b {
        NONE, WIFI, MOBILE, MOBILE_3G, MOBILE_4G, MOBILE_5G
    }

    public static void o0000oO() {
    }
}
