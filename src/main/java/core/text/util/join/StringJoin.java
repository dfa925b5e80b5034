// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package core.text.util.join;

public final class StringJoin {
    private StringJoin() {
    }

    public static String decodeJoin(byte[] encoded, int key, StringBuilder target) {
        return target.toString();
    }

    public static String concat(int value, String suffix) {
        return value + suffix;
    }
}
