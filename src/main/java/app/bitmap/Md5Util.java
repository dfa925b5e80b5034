/*
 * Hex and MD5 helpers. toHex turns each byte into two lowercase hex digits. md5 and md5Hex hash a
 * string's bytes in the platform default charset and return the result as lowercase hex.
 */
package app.bitmap;

import java.security.MessageDigest;

public final class Md5Util {

    /*
     * 转换成Hex值，全部小写
     */
    public static final String[] HEX_DIGITS = {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a",
            "b", "c", "d", "e", "f"
    };

    public static String toHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        // 把数组每一字节换成16进制连成md5字符串
        int digital;
        // Each byte produces exactly two characters, so the output is twice as long as the input.
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            if (digital < 0) {
                // Adding 256 turns a signed byte into the 0–255 range. For example, -1 becomes
                // 255, which gives d1 = 15, d2 = 15 and the digits "ff".
                digital += 256;
            }
            int d1 = digital / 16;
            int d2 = digital % 16;
            md5str.append(HEX_DIGITS[d1] + HEX_DIGITS[d2]);
        }
        return md5str.toString();
    }

    /*
     *利用java原生的摘要实现md5加密 参数为需要加密的字符串 返回String类型的加密以后的字符串
     */
    public static String md5(String origin) {
        // Any failure, including a null origin that makes new String throw, is swallowed and
        // leaves null as the result.
        String resultString = null;
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            resultString = toHex(md.digest(resultString.getBytes()));
        } catch (Exception ignored) {

        }
        return resultString;
    }

    /*
     *利用java原生的摘要实现md5加密，出错时返回空字符串
     */
    public static String md5Hex(String origin) {
        String resultString = null;
        try {
            byte[] dataBag = origin.getBytes();
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(dataBag);
            StringBuilder md5StrBuff = new StringBuilder();
            for (byte b : digest) {
                // OR-ing with 0xFFFFFF00 always yields 8 hex digits, and substring(6) keeps the
                // last two. For example, 0x0A becomes "ffffff0a" and then "0a", which keeps the
                // leading zero.
                md5StrBuff.append(Integer.toHexString((b & 0xFF) | 0xFFFFFF00).substring(6));
            }
            resultString = md5StrBuff.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike md5, failure here gives an empty string rather than null.
            resultString = "";
        }

        return resultString;
    }
}
