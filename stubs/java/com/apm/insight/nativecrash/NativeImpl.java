// Stand-in for the crash-monitoring SDK's native library (com.apm.insight; no registry serves it): no native part is loaded, so the dumps stay empty.
package com.apm.insight.nativecrash;

public class NativeImpl {
    public static boolean oOO0OO() {
        return false;
    }

    public static void o00O0oOo(String path, String sampleCount, String needMax) {
    }

    public static void oo0O0oOO(String path) {
    }

    public static void oO00Oo0(String path) {
    }

    public static void o00O0O0o(String path) {
    }

    public static void oo0OOoOO(String path) {
    }

    public static void oooO0o0O(String path) {
    }
}
