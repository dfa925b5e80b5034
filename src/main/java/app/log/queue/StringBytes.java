/*
 * Holds a UTF-8 string-to-bytes helper and the replaceable static SendGate that LogSenderThread
 * checks before reading stored rows.
 */
package app.log.queue;

import android.content.Context;

import java.io.UnsupportedEncodingException;

public final class StringBytes {
    public static boolean fallbackEnabled;
    public static SendGate denyGate = new DenyAllGate();

    /**
     * Returns null for null or empty input. If UTF-8 is unsupported, it falls back to the platform
     * default charset.
     */
    public static byte[] toBytes(String value) {
        try {
            if (value != null && value.length() > 0) {
                return value.getBytes("UTF-8");
            }
            return null;
        } catch (UnsupportedEncodingException e) {
            return value.getBytes();
        }
    }

    public static class DenyAllGate implements SendGate {
        @Override
        public boolean canSend(Context context) {
            return false;
        }
    }

    public interface SendGate {
        boolean canSend(Context context);
    }
}
