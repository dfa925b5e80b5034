// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.crypto.decode;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] encoded, int key) {
        return "";
    }

    public static String decodeBase64(byte[] encoded, int key) {
        return "";
    }

    public static String decodeBase64Keyed(byte[] encoded, int key) {
        return "";
    }

    public static String xorDecode(byte[] encoded, int key) {
        return "";
    }

    public static String xorDecodeString(byte[] encoded, int key) {
        return "";
    }

    public static final class Base64Decoder {
        private Base64Decoder() {
        }

        public static String decode(byte[] encoded, int key) {
            return "";
        }

        public static String decodeBase64Keyed(byte[] encoded, int key) {
            return "";
        }
    }
}
