package app.sdk.content.core.feature.http;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Percent-encodes form and URL parts, as PostRequest calls it for each form name and value. */
public final class UrlEncoder {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private UrlEncoder() {
    }

    /**
     * Encodes control characters, the characters of {@code encodeSet}, '%' (unless the input is
     * already encoded and the escape is well formed or not strict), '+' when {@code plusIsSpace},
     * and non-ASCII characters when {@code asciiOnly}; a null charset means UTF-8.
     */
    public static String encode(String input, String encodeSet, boolean alreadyEncoded, boolean strict,
                                boolean plusIsSpace, boolean asciiOnly, Charset charset) {
        Charset cs = charset != null ? charset : StandardCharsets.UTF_8;
        StringBuilder out = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); ) {
            int codePoint = input.codePointAt(i);
            int next = i + Character.charCount(codePoint);
            if (alreadyEncoded && (codePoint == '\t' || codePoint == '\n' || codePoint == '\f' || codePoint == '\r')) {
                // Whitespace inside an already encoded input is dropped.
            } else if (codePoint == '+' && plusIsSpace) {
                out.append(alreadyEncoded ? "+" : "%2B");
            } else if (codePoint < 0x20 || codePoint == 0x7f || (codePoint >= 0x80 && asciiOnly)
                    || encodeSet.indexOf(codePoint) != -1
                    || (codePoint == '%' && (!alreadyEncoded || (strict && !isEscape(input, i))))) {
                for (byte b : input.substring(i, next).getBytes(cs)) {
                    out.append('%').append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
                }
            } else {
                out.appendCodePoint(codePoint);
            }
            i = next;
        }
        return out.toString();
    }

    private static boolean isEscape(String s, int pos) {
        return pos + 2 < s.length() && Character.digit(s.charAt(pos + 1), 16) != -1
                && Character.digit(s.charAt(pos + 2), 16) != -1;
    }
}
