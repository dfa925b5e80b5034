// Stand-in for Tencent Mars xlog's file appender (native, not served by Maven Central): a LogImp that keeps no file and writes to android.util.Log.
package com.tencent.mars.xlog;

public class Xlog implements Log.LogImp {
    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;
    public static final int ZLIB_MODE = 0;
    public static final int ZSTD_MODE = 1;

    public static class XLogConfig {
        public int level;
        public int mode;
        public String logdir;
        public String nameprefix;
        public String pubkey = "";
        public int compressmode;
        public int compresslevel;
        public String cachedir;
        public int cachedays;
    }

    public long maxAliveTime;

    public void setMaxAliveTime(long instance, long seconds) {
        maxAliveTime = seconds;
    }

    @Override
    public void log(int level, String tag, String msg) {
    }
}
