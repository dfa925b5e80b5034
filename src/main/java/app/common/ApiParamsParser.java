/*
 * Decodes a versioned, time-limited API payload string into plain text. decodeApiData reads a
 * fixed-layout header, rejects the data once its expiry timestamp has passed, then Base64-decodes
 * the rest and decrypts it with a key that HashUtils.buildCacheKey derives from six header
 * characters. Only version 0 is handled, and any other version or any failure yields null.
 */
package app.common;

import android.text.TextUtils;
import android.util.Base64;

import app.base.util.JsonUtils;

public class ApiParamsParser {
  public volatile static ApiParamsParser instance;

  public static ApiParamsParser getInstance() {
    if (instance == null) {
      synchronized (ApiParamsParser.class) {
        if (instance == null) {
          instance = new ApiParamsParser();
        }
      }
    }
    return instance;
  }

  public final int parseIntOrDefault(String number, int defaultValue) {
    try {
      return Integer.parseInt(number);
    } catch (Throwable ignored) {

    }
    return defaultValue;
  }


  public String decodeApiData(String data) {
    if (TextUtils.isEmpty(data) || data.length() < 20) {
      Logger2.logDebug("ApiParamsUtil", "parse api data error, data not valid", null);
      return null;
    }

    // Characters 2–3 give the version; a pair that is not numeric also becomes 0 and so takes the
    // version-0 path.
    final int version = parseIntOrDefault(data.substring(2, 4), 0);
    switch (version) {
      case 0: {
        try {
          // 0. headerSize
          int headerSize = parseIntOrDefault(data.substring(0, 2), 0);
          // The two-digit size leaves out its own two characters, so "30" gives a 32-character
          // header whose last 10 characters hold the expiry in epoch seconds.
          headerSize += 2;
          // 1. header
          final String header = data.substring(0, headerSize);
          // 2. key
          final String realKey = header.substring(4, 10);
          final String stringTime = header.substring(headerSize - 10);
          long timeStamp = parseIntOrDefault(stringTime, 0);
          if (System.currentTimeMillis() / 1000 > timeStamp) {
            Logger2.logDebug("ApiParamsUtil", "parse v0 expire data: " + timeStamp, null);
            return null;
          }
          // 3. data
          byte[] inputBytes = data.substring(headerSize).getBytes();
          byte[] bytes = Base64.decode(inputBytes, Base64.DEFAULT);
          byte[] output = JsonUtils.decryptBytes(bytes, HashUtils.buildCacheKey(realKey));
          return new String(output);
        } catch (Throwable e) {
          Logger2.logDebug("ApiParamsUtil", "parse v0 error: ", e);
          return null;
        }
      }
    }
    return null;
  }
}
