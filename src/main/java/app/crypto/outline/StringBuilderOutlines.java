// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.crypto.outline;

public final class StringBuilderOutlines {
    private StringBuilderOutlines() {
    }

    public static String appendDecoded(byte[] encoded, int key, Object target, Object value) {
        if (target instanceof StringBuilder) {
            ((StringBuilder) target).append(value);
        }
        return target instanceof StringBuilder ? target.toString() : "";
    }

    public static String appendAndBuild(StringBuilder builder, String text, char tail) {
        return builder.append(text).append(tail).toString();
    }
}
