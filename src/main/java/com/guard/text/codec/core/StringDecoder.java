// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package com.guard.text.codec.core;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decodeBase64Keyed(byte[] encoded, int key) {
        return "";
    }
}
