// Stand-in for the vimedia SDK's native analytics bridge (JNI library not available): events are dropped.
package com.vimedia.core.kinetic.jni;

import java.util.Map;

public final class UmengNative {
    private UmengNative() {
    }

    public static void init() {
    }

    public static void event(String eventName) {
    }

    public static void event(String eventName, Map<String, ?> attributes) {
    }
}
