/*
 * Static helpers for the SDK layer: unit conversion, screen checks, main-process detection,
 * detaching views, JSON and pref lookups, request-value encoding, and access to meta-data, assets
 * and files. Most conversions and isMainProcess go through density(). As a side effect, density()
 * opens the shared prefs the first time it gets a non-null context. Until that has happened once,
 * getPrefInt can only return its default. Many public methods are plain aliases that forward to
 * one real implementation, so a change there reaches every alias.
 */
package sdk.base.handler;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Process;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Screen units, views, files, prefs and request-value helpers of the SDK layer. The first context
 * it sees opens the shared prefs.
 */
public final class DensityUtil {
    /**
     * Stays null until density() first runs with a non-null context. While it is null, getPrefInt
     * falls back to its default. No lock guards the check, so two threads may both open the same
     * named prefs file.
     */
    public static SharedPreferences prefs;

    private DensityUtil() {
    }

    /**
     * Returns the display density and opens the prefs at most once. A null context skips the prefs
     * step but still reaches getResources, which throws NullPointerException.
     */
    private static float density(Context context) {
        if (prefs == null && context != null) {
            // Before the application is attached (attachBaseContext) it has no application context yet.
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            prefs = app.getSharedPreferences("sdk_base_prefs", Context.MODE_PRIVATE);
        }
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, cast to 28 px. Negative values round toward zero instead:
        // -1 dp at density 2 gives (int) -1.5 = -1.
        return (int) (dp * density(context) + 0.5f);
    }

    /**
     * dip2px, dipToPx, dp and dpToPx all forward to dp2px unchanged.
     */
    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int pxToDp(Context context, float px) {
        // Uses the same rounding as dp2px, in reverse: 100 px at density 3 gives 33.33 + 0.5, cast
        // to 33 dp.
        return (int) (px / density(context) + 0.5f);
    }

    public static float pxToSp(Context context, float px) {
        // Called only for its side effect of opening the prefs. The conversion itself uses
        // scaledDensity, which includes the user's font scale, and the result is not rounded.
        density(context);
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** Converts a width in pixels to dp. */
    public static int computeWidth(Context context, int widthPx) {
        return pxToDp(context, widthPx);
    }

    /** The scale that fits an image of the given size into the screen's width and height. */
    public static double computeScale(int width, int height, int imageSide) {
        // Divides the smaller screen side by the image side, so 1080 x 1920 with imageSide 540
        // gives 2.0. max(imageSide, 1) keeps a side of 0 or less from dividing by zero.
        return Math.min(width, height) / (double) Math.max(imageSide, 1);
    }

    public static boolean isPortrait(Activity activity) {
        // Any orientation other than landscape, including undefined, counts as portrait.
        return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLargeScreen(Activity activity) {
        // Masks out only the size bits of screenLayout. The size constants ascend, so both large
        // and xlarge pass.
        int layout = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isMainProcess(Context context) {
        density(context);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                // Finds this process by pid, then compares its name with the package name, which
                // is the name the main process runs under by default.
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        // If the process list is unavailable or has no entry for this pid, the process is taken to
        // be the main one.
        return true;
    }

    public static void removeFromParent(View view) {
        // Does nothing for a null view or for a view whose parent is not a ViewGroup, such as an
        // unattached view.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void removeView(View view) {
        removeFromParent(view);
    }

    public static void detachView(View view) {
        removeFromParent(view);
    }

    public static void recycleView(View view) {
        // Removes a ViewGroup's children first, then detaches the view itself from its parent.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
        removeFromParent(view);
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        // A null object gives the default. optInt also gives the default for a missing key or a
        // value it cannot read as a number.
        return json == null ? defaultValue : json.optInt(key, defaultValue);
    }

    public static String getString(JSONObject json, String key, String defaultValue) {
        return json == null ? defaultValue : json.optString(key, defaultValue);
    }

    public static String key(String group, String name) {
        // key("ad", "count") gives "ad_count". getPrefInt builds its pref key the same way.
        return group + "_" + name;
    }

    public static String prefKey(String group, String name) {
        return key(group, name);
    }

    public static int getPrefInt(String group, String name, int defaultValue) {
        return prefs == null ? defaultValue : prefs.getInt(key(group, name), defaultValue);
    }

    /** The request "value" parameter: URL-safe Base64 of the UTF-8 text. */
    public static String encode(String text) {
        // URL_SAFE uses - and _ in place of + and /, and NO_WRAP leaves out line breaks. The =
        // padding stays, so "a" becomes "YQ==".
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String encodeString(String text) {
        return encode(text);
    }

    public static String encodeUrl(String text) {
        try {
            // Percent-encodes the Base64 text, which mostly turns padding = into %3D. If encoding
            // throws, the plain Base64 is returned instead.
            return URLEncoder.encode(encode(text), "UTF-8");
        } catch (Exception e) {
            return encode(text);
        }
    }

    public static String readMetaData(Context context, String name) {
        try {
            // A failed lookup, a missing meta-data bundle or a missing name all give an empty
            // string. Non-string values go through String.valueOf, so an integer 5 comes back as
            // "5".
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }

    public static String readAssetString(String path, Context context) {
        // try-with-resources closes the asset stream. Reading goes in 4 KB chunks until read
        // returns -1. The bytes are decoded as UTF-8 only once all are read, so a multi-byte
        // character split across chunks stays intact.
        try (InputStream in = context.getAssets().open(path)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            // A missing asset or any read error gives an empty string, which callers cannot tell
            // apart from an empty file.
            return "";
        }
    }

    public static void writeFile(String path, String content) {
        File file = new File(path);
        // Creates missing parent directories first. The mkdirs result is not checked, so a failure
        // shows up as the stream's exception below.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // Replaces any existing content. Errors are printed and swallowed, so the caller does not
        // learn that a write failed.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void writeToFile(String path, String content) {
        writeFile(path, content);
    }

    public static void deleteFile(String path) {
        if (path != null) {
            // The result of delete is ignored, and a missing file is a no-op.
            new File(path).delete();
        }
    }

    public static void installApk(Context context, File apk) {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the installer
        // screen.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
