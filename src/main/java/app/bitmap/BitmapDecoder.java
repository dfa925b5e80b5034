/*
 * Decodes bitmaps from a file path or a raw resource id, returning null when the source cannot be
 * opened or decoded, and holds a shared static slot that UrlBitmapLoader fills.
 */
package app.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapDecoder {
    // Last bitmap loaded by UrlBitmapLoader.
    public static Bitmap lastBitmap = null;

    public static Bitmap decodeFile(String str) {
        if (str == null) {
            return null;
        }
        Bitmap bitmap = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(str);
            // A missing file is caught below and leaves bitmap null; BitmapFactory also yields
            // null for data it cannot decode.
            bitmap = BitmapFactory.decodeStream(fileInputStream);
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        } finally {
            if (null != fileInputStream) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }

        }

        return bitmap;
    }

    public static Bitmap decodeResource(Resources resources, int i) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            // Any exception, such as one for an unknown resource id, is swallowed, so callers must
            // handle a null result.
            inputStream = resources.openRawResource(i, new TypedValue());
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
        } finally {
            // Closing happens on every path; a close failure is ignored because the bitmap, if
            // any, is already decoded.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }

        return bitmap;
    }

}
