// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.crash.util;

public final class o00O0O0o {
    private o00O0O0o() {
    }

    public static String oOoo0oO0(byte[] encoded, int key) {
        return "";
    }
}
