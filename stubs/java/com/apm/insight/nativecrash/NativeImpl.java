// Stand-in for the crash-monitoring SDK's native library (com.apm.insight; no registry serves it): no native part is loaded, so the dumps stay empty.
package com.apm.insight.nativecrash;

public class NativeImpl {
    public static boolean oOO0OO() {
        return false;
    }

    public static void dumpLogcat(String path, String sampleCount, String needMax) {
    }

    public static void dumpMaps(String path) {
    }

    public static void dumpFds(String path) {
    }

    public static void dumpMemInfo(String path) {
    }

    public static void dumpThreads(String path) {
    }

    public static void lock(String path) {
    }
}
