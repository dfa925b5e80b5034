// Stand-in for the GDT ad SDK's multi-process switch (ad service, not served by Maven Central).
package com.qq.e.ads.cfg;

public final class MultiProcessFlag {
    private static boolean multiProcess;

    private MultiProcessFlag() {
    }

    public static void setMultiProcess(boolean enable) {
        multiProcess = enable;
    }

    public static boolean isMultiProcess() {
        return multiProcess;
    }
}
