// Stand-in for the Kotlin string helpers (kotlin.text) as the obfuscated build names them: the prefix and suffix tests, a text as a line.
package oOooo0O.oo0OOoOO;

public final class o0000oO {
    private o0000oO() {
    }

    /** Whether text starts with prefix, letter case ignored when asked. */
    public static boolean OOO0(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /** Whether text ends with suffix, letter case ignored when asked. */
    public static boolean oo000(String text, String suffix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, text.length() - suffix.length(), suffix, 0, suffix.length());
    }

    /** The text as one line: a line break after it. */
    public static String ooOOO000(String text) {
        return text + "\n";
    }
}
