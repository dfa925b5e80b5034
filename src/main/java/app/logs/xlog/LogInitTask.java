/*
 * Runnable that opens xlog through XlogInitializer and then sets the Mars log level from
 * debugMode; the constructor only stores its arguments, so nothing is set up until run is called.
 */
package app.logs.xlog;

import android.content.Context;

import com.tencent.mars.xlog.Log;

/**
 * 初始化 xlog 并按调试模式设置日志级别的任务。
 */
public final class LogInitTask implements Runnable {
    public final Context context;
    public final String  namePrefix;
    public final boolean debugMode;

    public LogInitTask(Context ctx, String logPrefix, boolean isDebug) {
        context = ctx;
        namePrefix = logPrefix;
        debugMode = isDebug;
    }

    @Override
    public final void run() {
        new XlogInitializer(context, namePrefix, debugMode);
        if (debugMode) {
            Log.setLevel(Log.LEVEL_DEBUG, true);
        } else {
            Log.setLevel(Log.LEVEL_INFO, true);
        }
    }

}
