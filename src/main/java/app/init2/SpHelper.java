/*
 * Gives access to the SDK's "DPSdkSp" preference store and deletes every shared-preferences file
 * whose name contains "dpsdk". clearSpFiles finds the app's shared_prefs folder and removes each
 * matching store. It uses the API 24+ call where available, and otherwise clears the store and
 * deletes its file. Errors for a single file skip only that file, and an error anywhere else ends
 * the cleanup quietly.
 */
package app.init2;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.Map;

import app.common.AppContextHolder;
import sdk.base.handler.DensityUtil;

public class SpHelper {

    public static Map<String, String> spCache;

    /**
     * Each call asks app.common.SpHelper for the private "DPSdkSp" store, the same store that init
     * writes the device id into.
     */
    public static app.common.SpHelper getSpStore() {
        return app.common.SpHelper.getInstance("DPSdkSp", Context.MODE_PRIVATE);
    }
    public static void clearSpFiles() {
        try {
            Context context = AppContextHolder.appContext;
            File[] files = null;
            // Below API 24 there is no getDataDir, so the data folder is reached by going up two
            // levels from the path of a database named "1", which gives the folder that holds
            // databases and shared_prefs.
            if (Build.VERSION.SDK_INT < 24) {
                File file = context.getDatabasePath("1");
                File absoluteFile = file.getParentFile().getParentFile();
                File sp = new File(absoluteFile, "shared_prefs");
                files = sp.listFiles();
            } else {
                File sp = new File(context.getDataDir(), "shared_prefs");
                files = sp.listFiles();
            }

            // When the folder cannot be listed, files is null and the loop throws. The outer catch
            // absorbs that, so nothing is cleared.
            for (File file : files) {
                try {
                    // The match ignores case. For example, "DPSdkSp.xml" lowercases to
                    // "dpsdksp.xml", which matches, and its store name becomes "DPSdkSp" once
                    // ".xml" is removed.
                    String fileName = file.getName().toLowerCase();
                    if (fileName.contains("dpsdk") && file.exists() && file.isFile() && context != null) {
                        String spName = file.getName().replace(".xml", "");
                        // On API 24+ deleteSharedPreferences removes the store and its file. On
                        // older versions the store is cleared first and then the file is deleted
                        // from disk.
                        if (Build.VERSION.SDK_INT >= 24) {
                            context.deleteSharedPreferences(spName);
                        } else {
                            context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().clear().apply();
                            DensityUtil.deleteFile(file.getPath());
                        }
                    }
                } catch (Throwable e) {
                    // Skip files that cannot be processed
                }
            }
        } catch (Throwable e) {
            // SP file cleanup failed, non-fatal
        }
    }
}
