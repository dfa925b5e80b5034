/*
 * Builds hex strings from message digests and random values. md5Hex and sha1Sorted run digest and
 * format the bytes with toHex as uppercase hex. buildCacheKey prepends InitConfig.secureKey to its
 * argument and keeps 16 lowercased MD5 characters, while randomToken and shortId cut short strings
 * from a random UUID. The shared Random is seeded once from System.nanoTime.
 */
package app.common;

import app.init2.InitConfig;
import app.util.message.MessageBuilder;

import com.bytedance.sdk.dp.proguard.by.y_2;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class HashUtils {
  public static Random random = new Random(System.nanoTime());

  /**
   * 生成一个 6~12 位的随机令牌。
   *
   * <p>通过反射读取 DPDebugTools.sApiEncrypt，为 false 时返回空串。
   */
  public static String randomToken() {
    boolean xtt = true;
    try {
      y_2 debugTools = y_2.on("com.bytedance.sdk.dp.DPDebugTools");
      debugTools.field("sApiEncrypt");
      xtt = (boolean) debugTools.get();
    } catch (Throwable ignored) {
    }
    if (!xtt) {
      return "";
    }
    // nextInt(7) returns 0–6, so the token is 6 to 12 characters long.
    int length = random.nextInt(7) + 6;
    try {
      String s = md5Hex(UUID.randomUUID().toString());
      // An MD5 hex string is 32 characters, but md5Hex returns "" if the digest fails, and that
      // empty string is returned as is.
      if (s.length() <= length) {
        return s;
      } else {
        return s.substring(0, length);
      }
    } catch (Throwable ignored) {
    }
    return MessageBuilder.concatIntString(length, "");
  }

  /**
   * 生成7位的短id，出错时返回当前毫秒时间戳
   */
  public static String shortId() {
    try {
      String s = UUID.randomUUID().toString();
      // A UUID string has 36 characters; taking indexes 1–3 plus the last four always gives 7
      // characters.
      return s.substring(1, 4) + s.substring(s.length() - 4);
    } catch (Throwable ignored) {

    }
    return String.valueOf(System.currentTimeMillis());
  }


  /**
   * 由安全密钥和附加参数生成 16 位小写 MD5 串。
   *
   * @param cacheArgs 附加参数
   * @return 16 位 Key
   */
  public static String buildCacheKey(String cacheArgs) {
    String secureKey = InitConfig.secureKey;
    String source = String.format(Locale.getDefault(), "%s%s", secureKey, cacheArgs);
    String md5 = md5Hex(source);
    // toHex emits uppercase digits, hence the lowercasing; the first 16 of the 32 hex characters
    // are kept.
    return md5.toLowerCase().substring(0, 16);
  }

  public static final char[] HEX_DIGITS = {
      '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F',
  };

  public static String toHex(byte[] bytes) {
    if (bytes == null) {
      return "";
    }
    int len = bytes.length;
    if (len <= 0) {
      return "";
    }
    char[] out = new char[len << 1];
    int i = 0, j = 0;
    while (i < len) {
      // The byte is signed, so the high nibble is masked before the unsigned shift; e.g. 0xAB
      // yields 'A' then 'B'.
      out[j++] = HEX_DIGITS[(0xF0 & bytes[i]) >>> 4];
      out[j++] = HEX_DIGITS[0x0F & bytes[i]];
      i++;
    }
    return new String(out);
  }

  public static String md5Hex(String key) {
    String cacheKey = "";
    if (key == null || key.length() <= 0) {
      return cacheKey;
    }
    byte[] bytes = key.getBytes();
    if (bytes == null || bytes.length <= 0) {
      return cacheKey;
    }
    try {
      cacheKey = toHex(digest(bytes, "MD5"));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cacheKey;
  }

  /**
   * 计算摘要
   *
   * @param data 输入数据
   * @param algorithm 摘要算法名，如 "MD5"、"SHA1"
   * @return 摘要，输入为空或出错时返回 null
   */
  public static byte[] digest(byte[] data, String algorithm) {
    if (data == null || data.length <= 0) {
      return null;
    }
    byte[] digest = null;
    try {
      MessageDigest mDigest = MessageDigest.getInstance(algorithm);
      mDigest.update(data);
      digest = mDigest.digest();
    } catch (Throwable ignored) {

    }
    return digest;
  }


  /**
   * Null arguments are dropped and the rest are sorted before joining, so the hash does not depend
   * on argument order.
   */
  public static String sha1Sorted(String... args) {
    if (args.length <= 0) {
      return "";
    }
    String sha1 = "";
    try {
      ArrayList<String> strings = new ArrayList<String>();
      for (String arg : args) {
        if (arg != null) {
          strings.add(arg);
        }
      }
      Collections.sort(strings);
      StringBuilder builder = new StringBuilder();
      for (String str : strings) {
        builder.append(str);
      }
      byte[] data = builder.toString().getBytes();
      byte[] digest = null;
      // If every argument was null or empty, digest stays null and toHex turns that into "".
      if (data != null && data.length > 0) {
        digest = digest(data, "SHA1");
      }

      sha1 = toHex(digest);
    } catch (Throwable ignored) {
    }
    return sha1;
  }

}
