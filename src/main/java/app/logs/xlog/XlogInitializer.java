/*
 * Builds an xlog config, installs a new Xlog as the Mars Log implementation and opens an async
 * appender writing to <external cache>/logs with cache dir <files>/xlog, all while holding
 * Logger2's write lock so no read-locked Logger2 write runs during setup.
 */
package app.logs.xlog;

import android.content.Context;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.File;

public class XlogInitializer {
    static {
        // Native libraries are loaded once, when the class is first initialized, before the
        // constructor calls into them.
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");
    }

    public XlogInitializer(Context ctx, String logPrefix, boolean isDebug) {
        Logger2.lock.writeLock().lock();
        try {
            File externalCacheDir = ctx.getExternalCacheDir();
            // If the external cache dir is unavailable, a null parent makes this the relative path
            // "logs".
            File logDir = new File(externalCacheDir, "logs");
            String logPath = logDir.getAbsolutePath();
            String cacheDir = ctx.getFilesDir() + "/xlog";

            Xlog.XLogConfig c = new Xlog.XLogConfig();
            c.mode = Xlog.AppednerModeAsync;
            c.logdir = logPath;
            c.nameprefix = logPrefix;
            c.compressmode = Xlog.ZLIB_MODE;
            c.compresslevel = 0;
            c.cachedir = cacheDir;
            c.cachedays = 0;
            if (isDebug) {
                c.level = Log.LEVEL_DEBUG;
            } else {
                c.level = Log.LEVEL_INFO;
            }

            Xlog mLogInstance = new Xlog();
            long maxTimeAt = 0L;
            // 日志最长保留 15 天（单位：秒）
            long maxTime = 1_296_000L;
            mLogInstance.setMaxAliveTime(maxTimeAt, maxTime);

            Log.setLogImp(mLogInstance);
            Log.setConsoleLogOpen(isDebug);

            Log.appenderOpen(c.level, c.mode, c.cachedir, c.logdir, c.nameprefix, c.cachedays);
        } finally {
            Logger2.lock.writeLock().unlock();
        }
    }
}
