/*
 * Sends log lines to android.util.Log only while the static enabled flag is true; d, e, log and
 * logDebugMessage are aliases for logDebug and logError. Every tag gets the "DPSdk-" prefix.
 */
package app.common;

import android.text.TextUtils;
import android.util.Log;

import app.util.message.MessageBuilder;

public final class Logger2 {

  /**
   * Starts as false, so nothing is logged until some caller sets it.
   */
  public static boolean enabled;

  public static String v(String s) {
    // E.g. "LikeCache" becomes "DPSdk-LikeCache", and an empty tag becomes "DPSdk-DPSdk".
    return MessageBuilder.newBuilderFrom("DPSdk-").append(TextUtils.isEmpty(s) ? "DPSdk" : s).toString();
  }


  public static void logError(String tag, String msg, Throwable e) {

    if (!enabled) {
      return;
    }
    Log.e(v(tag), msg, e);
  }

  public static void logDebug(String tag, String msg, Throwable e) {

    if (!enabled) {
      return;
    }
    Log.d(v(tag), msg, e);
  }

  /** A debug line as the pendant and growth code call it. */
  public static void log(String tag, String msg) {
    logDebug(tag, msg, null);
  }

  public static void logInfo(String tag, String msg) {

    if (!enabled) {
      return;
    }
    Log.i(v(tag), msg, null);
  }

  /** logDebug and logError as the content widgets call them. */
  public static void d(String tag, String msg, Throwable e) {
    logDebug(tag, msg, e);
  }

  public static void e(String tag, String msg, Throwable e) {
    logError(tag, msg, e);
  }

  public static void logDebugMessage(String msg) {
    logDebug("DPSdk", msg, null);
  }
}
