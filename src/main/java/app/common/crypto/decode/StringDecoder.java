// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.common.crypto.decode;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static final class Base64Decoder {
        private Base64Decoder() {
        }

        public static String decodeBase64Keyed(byte[] encoded, int key) {
            return "";
        }
    }
}
