// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.crypto.text.builder.util;

public final class StringBuilderDecoder {
    private StringBuilderDecoder() {
    }

    public static String appendDecoded(byte[] encoded, int key, StringBuilder target) {
        return target.toString();
    }
}
