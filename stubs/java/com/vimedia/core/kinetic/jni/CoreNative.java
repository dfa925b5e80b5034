// Stand-in for the vimedia SDK's native core bridge (JNI library not available): every call is a no-op.
package com.vimedia.core.kinetic.jni;

import java.util.HashMap;

public final class CoreNative {
    private CoreNative() {
    }

    public static void init() {
    }

    public static void forceUpdateMMData() {
    }

    public static void nativeInitNetMMC() {
    }

    public static void nativeSetActive(int active) {
    }

    public static void nativeRewardFunc(String data) {
    }

    public static void nativeJumpFunc(String data) {
    }

    public static void showUpdate(HashMap<String, String> info) {
    }
}
