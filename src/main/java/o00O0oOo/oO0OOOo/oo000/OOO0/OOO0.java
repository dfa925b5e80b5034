// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package o00O0oOo.oO0OOOo.oo000.OOO0;

public final class OOO0 {
    private OOO0() {
    }

    public static String o00OoO(byte[] encoded, int key, StringBuilder target) {
        return target.toString();
    }

    public static String o0OoOO00(byte[] encoded, int key, StringBuilder target, Object value) {
        target.append(value);
        return target.toString();
    }

    public static String oO0o(byte[] encoded, int key, StringBuilder target) {
        return target.toString();
    }

    public static String oo0O0oOO(byte[] encoded, int key, StringBuilder target, Object value) {
        target.append(value);
        return target.toString();
    }

    public static String oo0OOo0O(byte[] encoded, int key, StringBuilder target, Object value) {
        target.append(value);
        return target.toString();
    }
}
