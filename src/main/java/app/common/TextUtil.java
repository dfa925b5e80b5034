/*
 * Formats counts, durations and shortened text for display, and copies text to the clipboard. It
 * also caches the host app's package name, version name and label. getVersionName and getAppName
 * call loadPackageInfo, which reads AppContextHolder.context, each time their cached value is
 * still empty.
 */
package app.common;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.text.DecimalFormat;

public class TextUtil {
  public static String versionName;
  public static String appName;
  public static String packageName;

  /**
   * @param count 数量，如播放量、点赞等，负数按 0 处理
   * @param type 1 以万为单位（满一万显示 x.x万），2 以 w 为单位（满一万显示 x.xw）
   * @return String 格式化后的数量，满一万且 type 不为 1、2 时返回 "0"
   */
  public static String formatCount(int count, int type) {
    if (count < 0) {
      count = 0;
    }
    // Counts below 10000 are shown as they are; 12345 becomes 1.2345, which prints as "1.2万" for
    // type 1 or "1.2w" for type 2.
    if (count < 10000) {
      return String.valueOf(count);
    } else {
      float num = (float) (count / 10000.0);
      DecimalFormat df = new DecimalFormat("0.0");
      if (type == 1) {
        return df.format(num) + "万";
      } else if (type == 2) {
        return df.format(num) + "w";
      }
    }
    return "0";
  }
  /**
   * 将指定的秒数，转换成 分 和 秒，并存在一个 long 类型的数组里
   *
   * @param videoDuration 视频时长，单位是秒
   * @return 数组的第 1 位是分钟，第 2 位是秒数
   */
  public static long[] splitSeconds(long videoDuration) {
    // Negative input gives negative parts, because Java division and remainder keep the sign.
    long minute = videoDuration / 60;
    long second = videoDuration % 60;
    return new long[]{minute, second};
  }

  public static String formatDuration(long seconds) {
    StringBuilder buffer = new StringBuilder();
    long[] num = splitSeconds(seconds);
    // Each part below 10 gets a leading zero, e.g. 125 seconds gives "02:05"; minutes have no cap,
    // so 3700 seconds gives "61:40".
    if (num[0] > 9) {
      buffer.append(num[0]);
      buffer.append(":");
    } else {
      buffer.append(0);
      buffer.append(num[0]);
      buffer.append(":");
    }
    if (num[1] > 9) {
      buffer.append(num[1]);
    } else {
      buffer.append(0);
      buffer.append(num[1]);
    }
    return buffer.toString();
  }


  public static void loadPackageInfo() {
    if (AppContextHolder.context == null) {
      return;
    }
    // Any failure is swallowed and leaves the fields as far as they were set, so the getters may
    // still return null.
    try {
      String pkgName = "";
      // This is the same class lock that the synchronized getters hold, so calls from them
      // re-enter it.
      synchronized (TextUtil.class) {
        if (TextUtils.isEmpty(packageName)) {
          if (AppContextHolder.context != null) {
            try {
              packageName = AppContextHolder.context.getPackageName();
            } catch (Throwable ignored) {
            }
          }
        }
        pkgName = packageName;
      }

      PackageManager pm = AppContextHolder.context.getPackageManager();
      PackageInfo p = pm.getPackageInfo(pkgName, 0);
      int versionCode = p.versionCode;
      versionName = p.versionName;
      appName = p.applicationInfo.loadLabel(pm).toString();
    } catch (Throwable ignored) {
    }
  }

  public static synchronized String getVersionName() {
    if (TextUtils.isEmpty(versionName)) {
      loadPackageInfo();
    }
    return versionName;
  }
  public static synchronized String getAppName() {
    if (TextUtils.isEmpty(appName)) {
      loadPackageInfo();
    }
    return appName;
  }

  /**
   * 超过多少个字，以省略号代替
   *
   * @param content 原文
   * @param endIndex 最大长度，汉字计 2，其他字符计 1
   * @return 截断后的文本
   */
  public static String ellipsize(String content, int endIndex) {
    if (TextUtils.isEmpty(content)) {
      return "";
    }
    int EnglishCount = 0;
    int ChineseCount = 0;
    int cutIndex = 0;
    if (!TextUtils.isEmpty(content)) {
      int i = 0;
      while (i < content.length()) {
        String temp = content.substring(i, i + 1);
        // A character in the CJK range weighs 2 and any other weighs 1; e.g. with endIndex 5,
        // "ab中文c" reaches 6 at 文, so the result is "ab中...".
        if (temp.matches("[\u4e00-\u9fa5]")) {
          ChineseCount += 2;
          if ((ChineseCount + EnglishCount) > endIndex) {
            cutIndex = i;
            break;
          }
        } else {
          EnglishCount += 1;
          if ((ChineseCount + EnglishCount) > endIndex) {
            cutIndex = i;
            break;
          }
        }
        i++;
      }
    }
    // cutIndex 0 means no cut was needed or the very first character already went past endIndex;
    // in both cases the text comes back unchanged.
    if (cutIndex > 0) {
      return content.substring(0, cutIndex) + "...";
    } else {
      return content;
    }
  }


  /**
   * 复制内容到剪切板
   *
   * @param text 为要拷贝的内容
   */
  @SuppressLint("ObsoleteSdkInt")
  public static void copyToClipboard(Context context, String text) {
    if (context == null || TextUtils.isEmpty(text)) {
      return;
    }
    try {
      // A failed lookup or a null manager throws inside the try, so the copy then does nothing.
      ClipboardManager cm =
          (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData mClipData = ClipData.newPlainText("Lable", text);
      cm.setPrimaryClip(mClipData);
    } catch (Throwable ignored) {
    }
  }
}
