/*
 * Builds two constant strings when the class loads. Each byte array is passed with its key through
 * xorDecode, and the result becomes a String in the platform default charset.
 */
package strings;

public class ObfuscatedStrings {
    public static final String strFirst;
    public static final String strSecond;

    static {
        byte[] encodedStr1 = {-27, -109, -1, -122, -13, -99};
        strFirst = new String(xorDecode(encodedStr1, 0x84));

        byte[] encodedStr2 = {-55, -65, -45, -96, -59, -90};
        strSecond = new String(xorDecode(encodedStr2, 0xa8));
    }

    // 原地解码：从末尾起每个字节与前一个字节异或，首字节与key异或
    public static byte[] xorDecode(byte[] data, Integer key) {
        byte[] decoded = data;

        // Going from the end keeps decoded[i - 1] unchanged until it has been used, so each byte
        // is XORed with the original byte before it.
        for (int i = decoded.length - 1; i > 0; i--) {
            decoded[i] = (byte) (decoded[i] ^ decoded[i - 1]);
        }

        // Only the low 8 bits of key are used; an empty array throws here.
        decoded[0] = (byte) (decoded[0] ^ (byte) key.intValue());

        return decoded;
    }
}
