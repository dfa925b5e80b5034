/*
 * Converts between byte arrays and Base64 text using the standard 64-character alphabet with '='
 * padding. A static initializer builds a lookup table for each direction once, when the class is
 * loaded. decode and encode both read those tables. decode rejects malformed input by returning
 * null, and encode returns null only for a null array.
 */
package app.bitmap;

/**
 * Base64编码和解码，不依赖额外的类库。
 */
public final class Base64Codec {

    /**
     * Maps an ASCII code to its 6-bit value, or to -1 for any character outside the alphabet. It
     * has only 128 slots, so callers must check for ch < 128 before indexing.
     */
    public static final byte[] DECODE_TABLE = new byte[128];
    /**
     * Maps a 6-bit value from 0 to 63 to its alphabet character.
     */
    public static final char[] ENCODE_TABLE = new char[64];

    static {
        // Calculate reverse base64 table
        for (int i = 0; i < 128; i++) {
            // Filling the table with -1 first means '=' and every other non-alphabet character
            // stay at -1, which isBase64Char treats as invalid.
            DECODE_TABLE[i] = -1;
        }

        for (int i = 'A'; i <= 'Z'; i++) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'a'; i <= 'z'; i++) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '0'; i <= '9'; i++) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 0, j = 26; i <= 25; i++, j++) {
            ENCODE_TABLE[j] = (char) ('a' + i);
        }
        for (int i = 0, j = 52; i <= 9; i++, j++) {
            ENCODE_TABLE[j] = (char) ('0' + i);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    public static boolean isBase64Char(char ch) {
        // The range check runs first so that a character above 127 returns false instead of
        // indexing past the end of DECODE_TABLE.
        return ch < 128 && DECODE_TABLE[ch] != -1;
    }

    public static boolean isPadding(char ch) {
        return ch == '=';
    }
    /**
     * 解码Base64字符串，输入不合法时返回null。
     *
     * @param encoded 编码的字符串
     * @return byte[] 解码的字节数组
     */
    public static byte[] decode(String encoded) {

        if (encoded == null) {
            return null;
        }

        // Whitespace is compacted in place inside this array, and the string itself is left
        // unchanged.
        char[] source = encoded.toCharArray();
        int sourceLength;

        // Remove all whitespace
        if (source == null) {
            sourceLength = 0;
        } else {
            sourceLength = source.length;
            int wsCount = 0;
            // Each kept character moves left by the number of whitespace characters seen so far.
            // For "TW Fu", 'F' moves from index 3 to 2 and 'u' from 4 to 3, which leaves a length
            // of 4.
            for (int i = 0; i < sourceLength; i++) {
                char ch = source[i];
                boolean isWS = ch == ' ' || ch == '\r' || ch == '\n'
                        || ch == '\t';
                if (isWS) {
                    wsCount++;
                } else {
                    source[i - wsCount] = source[i]; // Move remaining chars
                }
            }
            sourceLength -= wsCount;
        }

        // The length after whitespace is removed, padding included, has to be a whole number of
        // 4-character groups.
        if (sourceLength % 4 != 0) {
            return null; // Must be multiple of 4
        }

        int sourceDivisions = sourceLength / 4;

        // Empty or whitespace-only input decodes to an empty array rather than null.
        if (sourceDivisions == 0) {
            return new byte[0];
        }

        // The array is sized for 3 bytes per group. A padded final group returns a shorter copy
        // instead of this array.
        byte result[] = new byte[3 * sourceDivisions];

        int sourceIndex = 0;
        int resultIndex = 0;

        // Every group except the last must contain four alphabet characters, so a '=' inside the
        // text returns null here.
        for (int i = 0; i < (sourceDivisions - 1); i++) {
            char ch0 = source[sourceIndex++];
            char ch1 = source[sourceIndex++];
            char ch2 = source[sourceIndex++];
            char ch3 = source[sourceIndex++];

            if (!isBase64Char(ch0) || !isBase64Char(ch1) || !isBase64Char(ch2)
                    || !isBase64Char(ch3)) { // one of these isnt valid char
                return null;
            }

            byte b0 = DECODE_TABLE[ch0];
            byte b1 = DECODE_TABLE[ch1];
            byte b2 = DECODE_TABLE[ch2];
            byte b3 = DECODE_TABLE[ch3];
            // Example for "TWFu" (values 19, 22, 5, 46): 19<<2|22>>4 = 77, (22&15)<<4|(5>>2)&15 =
            // 97, and 5<<6|46 = 366, which the byte cast truncates to 110.
            result[resultIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
            result[resultIndex++] = (byte) (((b1 & 15) << 4)
                    | ((b2 >> 2) & 15));
            result[resultIndex++] = (byte) ((b2 << 6) | b3);

        }

        // Handle last 4
        char ch0 = source[sourceIndex++];
        char ch1 = source[sourceIndex++];
        if (!isBase64Char(ch0) || !isBase64Char(ch1)) {
            return null;
        }

        byte b0 = DECODE_TABLE[ch0];
        byte b1 = DECODE_TABLE[ch1];

        char ch2 = source[sourceIndex++];
        char ch3 = source[sourceIndex++];

        // A group such as "xyz=" carries 2 bytes. The low 2 bits of the third value must be zero,
        // so stray bits make the input invalid.
        if (isBase64Char(ch2) && isPadding(ch3)) {
            byte b2 = DECODE_TABLE[ch2];
            if ((b2 & 3) != 0) {
                return null;
            }

            byte[] out = new byte[(sourceDivisions - 1) * 3 + 2];
            // At this point resultIndex equals (sourceDivisions - 1) * 3, so the two new bytes
            // land right after the copied ones.
            System.arraycopy(result, 0, out, 0, (sourceDivisions - 1) * 3);
            out[resultIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
            out[resultIndex] = (byte) (((b1 & 15) << 4) | ((b2 >> 2) & 15));
            return out;
        }

        // A group such as "xy==" carries 1 byte, and the low 4 bits of the second value must be
        // zero.
        if (isPadding(ch2) && isPadding(ch3)) {
            if ((b1 & 15) != 0) { // last 4 bits should be zero
                return null;
            }

            byte[] out = new byte[3 * (sourceDivisions - 1) + 1];
            System.arraycopy(result, 0, out, 0, 3 * (sourceDivisions - 1));
            out[resultIndex] = (byte) ((b0 << 2) | (b1 >> 4));
            return out;
        }

        // Any other mix, for example '=' followed by an alphabet character, is rejected.
        if (!isBase64Char(ch2) || !isBase64Char(ch3)) {
            return null;
        }

        byte b2 = DECODE_TABLE[ch2];
        byte b3 = DECODE_TABLE[ch3];

        // A last group without padding fills the final 3 slots, so the full-size array is returned
        // as it is.
        result[resultIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
        result[resultIndex++] = (byte) (((b1 & 15) << 4) | ((b2 >> 2) & 15));
        result[resultIndex++] = (byte) ((b2 << 6) | b3);

        return result;
    }

    /**
     * Encodes a raw byte array into a BASE64 <code>String</code>
     * representation.
     *
     * @param octetString The bytes to encode.
     *
     * @return The encoded string rep.
     */
    public static String encode(byte[] octetString) {

        // Null input returns null, while an empty array returns an empty string.
        if (octetString == null) {
            return null;
        }

        if (octetString.length == 0) {
            return "";
        }

        int bits24;
        int bits6;

        // Four characters are produced for each started 3-byte group. For example, 5 bytes give
        // ((5-1)/3+1)*4 = 8 characters.
        char[] out = new char[((octetString.length - 1) / 3 + 1) * 4];

        int outIndex = 0;
        int i = 0;

        // Full 3-byte groups come first, and any 1 or 2 bytes left over are handled below.
        while ((i + 3) <= octetString.length){
            // store the octets
            bits24 = (octetString[i++] & 0xFF) << 16;
            bits24 |= (octetString[i++] & 0xFF) << 8;
            bits24 |= (octetString[i++] & 0xFF);

            bits6 = (bits24   >> 18) & 0x3F;
            out[outIndex++] = ENCODE_TABLE[bits6];
            bits6 = (bits24 >> 12) & 0x3F;
            out[outIndex++] = ENCODE_TABLE[bits6];
            bits6 = (bits24 >> 6) & 0x3F;
            out[outIndex++] = ENCODE_TABLE[bits6];
            bits6 = bits24 & 0x3F;
            out[outIndex++] = ENCODE_TABLE[bits6];
        }

        // This is true when length % 3 == 1: one leftover byte gives two characters plus "==".
        if (8 * octetString.length % 24 == 8){
            bits24 = (octetString[i++] & 0xFF) << 16;
            bits6 = (bits24 >> 18) & 0x3F;
            out[outIndex++] = ENCODE_TABLE[bits6];
            bits6 = (bits24 >> 12) & 0x3F;
            out[outIndex++] = ENCODE_TABLE[bits6];
            out[outIndex++] = '=';
            out[outIndex] = '=';
        } else if (8 * octetString.length % 24 == 16){
            bits24 = (octetString[i++] & 0xFF) << 16;
            bits24 |= (octetString[i++] & 0xFF) << 8;
            bits6 = (bits24 >> 18) & 0x3F;
            out[outIndex++] = ENCODE_TABLE[bits6];
            bits6 = (bits24 >> 12) & 0x3F;
            out[outIndex++] = ENCODE_TABLE[bits6];
            bits6 = (bits24 >> 6) & 0x3F;
            out[outIndex++] = ENCODE_TABLE[bits6];
            out[outIndex] = '=';
        }
        return new String(out);
    }

}
