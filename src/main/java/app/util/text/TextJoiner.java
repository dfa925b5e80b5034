// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.util.text;

public final class TextJoiner {
    private TextJoiner() {
    }

    public static String appendField(byte[] encoded, int key, StringBuilder target, Object value) {
        target.append(value);
        return target.toString();
    }

    public static String appendKeyInt(byte[] encoded, int key, StringBuilder target, Object value) {
        target.append(value);
        return target.toString();
    }

    public static String appendLabeled(byte[] encoded, int key, StringBuilder target, Object value) {
        target.append(value);
        return target.toString();
    }

    public static String finishWith(byte[] encoded, int key, StringBuilder target) {
        return target.toString();
    }

    public static String finishWithTail(byte[] encoded, int key, StringBuilder target) {
        return target.toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static String appendAndClose(StringBuilder target, Object value, char tail) {
        return target.append(value).append(tail).toString();
    }

    public static String appendIntAndClose(StringBuilder target, int value, char tail) {
        return target.append(value).append(tail).toString();
    }
}
