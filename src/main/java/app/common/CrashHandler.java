/*
 * Installs itself as the default uncaught exception handler when constructed and forwards every
 * crash to the handler that was in place before. For crashes whose stack trace mentions the DPSdk
 * package, it first keeps a count and a timestamp in a properties file in a cache "crash"
 * directory. Reaching three counted crashes deletes that file, the directory named by
 * JsonUtils.getCrashDirPath and the preference files cleared by SpHelper.clearSpFiles. Any failure
 * while counting is logged and does not stop the forwarding.
 */
package app.common;

import android.text.TextUtils;

import app.util.io.JsonUtils;
import com.bytedance.sdk.dp.DPSdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Absolute path of the cache "crash" directory, or null while the app context was unavailable;
     * it is resolved again at crash time.
     */
    public String crashDir;
    public Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler() {
        crashDir = null;
        // The previous handler must be read before this one is installed, or the read would return
        // this instance.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);

        // The context may not be set yet when this is constructed; in that case the directory
        // lookup waits until a crash happens.
        if (AppContextHolder.context != null) {
            try {
                crashDir = JsonUtils.getCacheDirectory(AppContextHolder.context, "crash").getAbsolutePath();
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        boolean isDPCrash = false;
        try {
            // The printed trace includes causes, so a DPSdk frame anywhere in the chain counts;
            // any failure here leaves isDPCrash false and the crash is only forwarded.
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            String message = writer.toString();
            if (message != null && message.contains(DPSdk.class.getPackage().getName())) {
                isDPCrash = true;
            }
        } catch (Throwable ignored) {
        }

        if (isDPCrash) {
            FileOutputStream fileOut = null;
            FileInputStream fileIn = null;
            try {
                if (TextUtils.isEmpty(crashDir) && AppContextHolder.context != null) {
                    try {
                        crashDir = JsonUtils.getCacheDirectory(AppContextHolder.context, "crash").getAbsolutePath();
                    } catch (Throwable ignored) {
                    }
                }

                if (!TextUtils.isEmpty(crashDir)) {
                    // 五分钟内 SDK 崩溃达到三次时清除 SDK 的缓存数据
                    boolean cleanUp = false;
                    int crashCount = 1;
                    Properties properties = new Properties();
                    File crashFile = new File(crashDir, "dp_crash.pro");
                    // A missing or unreadable file is treated as the first crash, and a new file
                    // is written with count 1.
                    if (crashFile.exists() && crashFile.isFile() && crashFile.canRead()) {
                        fileIn = new FileInputStream(crashFile);
                        properties.load(fileIn);
                        boolean needUpdate = false;
                        // Missing keys default to "0"; a value that is not a number throws here,
                        // is caught and logged below, and the file is left as it was.
                        String crashCountStr = properties.getProperty("count", "0");
                        String lastCrashTimeStr = properties.getProperty("last_time", "0");
                        int lastCrashCount = Integer.valueOf(crashCountStr);
                        long lastCrashTime = Long.valueOf(lastCrashTimeStr);
                        long now = System.currentTimeMillis();
                        // The window is anchored at the stored last_time, which is only moved when
                        // it has expired: crashes at 0, 2 and 4 minutes give counts 1, 2, 3 and
                        // trigger cleanup; crashes at 0, 2 and 6 minutes give 1, 2, then 1 again
                        // with a new last_time.
                        if ((now - lastCrashTime) < TimeUnit.MINUTES.toMillis(5)) {
                            crashCount = lastCrashCount + 1;
                        } else {
                            needUpdate = true;
                        }
                        if (crashCount >= 3) {
                            cleanUp = true;
                        }
                        if (cleanUp) {
                            crashCount = 0;
                        }
                        Logger2.logError("DPCrash", "==" + crashCount + ", " + cleanUp + ", " + needUpdate, null);
                        if (cleanUp) {
                            try {
                                crashFile.delete();
                            } catch (Throwable ignored) {
                            }
                        } else {
                            properties.setProperty("count", String.valueOf(crashCount));
                            // Inside the window last_time is kept, so a steady stream of crashes
                            // cannot push the window forward.
                            if (needUpdate) {
                                properties.setProperty("last_time", String.valueOf(System.currentTimeMillis()));
                            }
                            // The input stream is still open at this point; both streams are
                            // closed in the finally block whether or not counting succeeded.
                            fileOut = new FileOutputStream(crashFile);
                            properties.store(fileOut, "dp_crash_info");
                        }
                    } else {
                        cleanUp = false;
                        properties.setProperty("count", String.valueOf(crashCount));
                        properties.setProperty("last_time", String.valueOf(System.currentTimeMillis()));
                        fileOut = new FileOutputStream(crashFile);
                        properties.store(fileOut, "dp_crash_info");
                        Logger2.logError("DPCrash", "==first", null);
                    }

                    // Cleanup runs only after the counter file has been deleted, so the next
                    // counted crash starts again from 1.
                    if (cleanUp) {
                        Logger2.logError("DPCrash", "clean1", null);
                        try {
                            String crashDirPath = JsonUtils.getCrashDirPath(AppContextHolder.context);
                            if (!TextUtils.isEmpty(crashDirPath)) {
                                JsonUtils.deleteRecursively(new File(crashDirPath));
                            }
                        } catch (Throwable ignored) {
                        }

                        Logger2.logError("DPCrash", "clean2", null);
                        try {
                            app.init2.SpHelper.clearSpFiles();
                        } catch (Throwable ignored) {
                        }
                    }
                }
            } catch (Throwable error) {
                Logger2.logError("DPCrash", "crash count error", error);
            } finally {
                JsonUtils.closeQuietly(fileIn, fileOut);
            }
        }

        // Passing the crash on lets the previous handler finish handling it; with no previous
        // handler, nothing more is done with the exception here.
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
