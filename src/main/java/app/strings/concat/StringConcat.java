// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.strings.concat;

public final class StringConcat {
    private StringConcat() {
    }

    public static String appendDecoded(byte[] encoded, int key, StringBuilder target, Object value) {
        target.append(value);
        return target.toString();
    }
}
