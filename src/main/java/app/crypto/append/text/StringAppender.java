// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.crypto.append.text;

public final class StringAppender {
    private StringAppender() {
    }

    public static String appendDecoded(byte[] encoded, int key, StringBuilder target, Object value) {
        target.append(value);
        return target.toString();
    }
}
