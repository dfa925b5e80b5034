// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.crypto.text;

public final class TextDecoder {
    private TextDecoder() {
    }

    public static String decode(byte[] encoded, int key) {
        return "";
    }

    public static final class Appender {
        private Appender() {
        }

        public static String appendDecoded(byte[] encoded, int key, StringBuilder target) {
            return target.toString();
        }
    }
}
