// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package com.guard.outline.text.core;

public final class BuilderOutlines {
    private BuilderOutlines() {
    }

    public static String appendDecoded(byte[] encoded, int key, StringBuilder target) {
        return target.toString();
    }
}
