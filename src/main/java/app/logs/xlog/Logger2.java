/*
 * Callers get a NamedLogger either from getLogger, which returns one shared instance per built
 * tag, or from the static shortcuts, which all go to the default logger that getDefaultLogger
 * creates on first use with tag "Vig". The default logger is not stored in loggers, so
 * getLogger("Vig") yields a different instance with the same tag.
 */
package app.logs.xlog;

import android.text.TextUtils;

import com.tencent.mars.xlog.Log;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 业务日志门面：以统一的 tagPrefix 前缀生成并缓存 tag，按 tag 缓存 {@link NamedLogger}，
 * 所有输出都经 Mars {@link Log} 完成。写日志时持 {@link #lock} 读锁，
 * xlog 初始化（{@link XlogInitializer}）期间持写锁。
 */
public class Logger2 {
    /**
     * Read only when buildTag first sees a raw tag; tags already in tagCache keep the prefix they
     * were built with.
     */
    public static String       tagPrefix  = "Vi";
    public static Runnable     initTask;
    public static NamedLogger       defaultLogger;
    /**
     * Keyed by built tag such as "Vi:net", so raw tags that differ only in surrounding spaces
     * share one logger.
     */
    public static HashMap<String, NamedLogger> loggers    = new HashMap<>(32);
    /**
     * Keyed by the raw, untrimmed tag, so " net" and "net" are two entries with the same value
     * "Vi:net".
     */
    public static HashMap<String, String> tagCache = new HashMap<>(32);
    // xlog 初始化时持写锁，写日志时持读锁
    public static final ReentrantReadWriteLock   lock  = new ReentrantReadWriteLock();

    @Deprecated
    public static void infoTagged(String tag2, String msg) {
        // With tag "net" and msg "ok" this writes "[net] ok" at info level under the default
        // logger's tag.
        getDefaultLogger().infoFormat("[%s] %s", tag2, msg);
    }

    public static String buildTag(String tag2) {
        // Null or empty tags map to "" without touching the cache.
        if (TextUtils.isEmpty(tag2)) {
            return "";
        }
        String w;
        synchronized (tagCache) {
            w = tagCache.get(tag2);
            // Built values always contain at least ':', so the emptiness test only rejects a
            // missing entry.
            if (!TextUtils.isEmpty(w)) return w;
            // Example: with prefix "Vi", tag " net " gives "Vi:net".
            w = new StringBuilder(tagPrefix).append(':').append(tag2.trim()).toString();
            tagCache.put(tag2, w);
        }
        return w;
    }

    @Deprecated
    public static void errorTagged(String tag2, String msg) {
        NamedLogger logger = getDefaultLogger();
        Object[] args = {tag2, msg};
        lock.readLock().lock();
        try {
            // Same "[%s] %s" format as infoTagged, at error level, written straight to Log under
            // the read lock instead of through a NamedLogger method.
            Log.e(logger.tag, "[%s] %s", args);
        } finally {
            lock.readLock().unlock();
        }
    }

    public static NamedLogger getDefaultLogger() {
        if (defaultLogger == null) {
            setDefaultLogger("Vig");
        }
        return defaultLogger;
    }

    //region proxy
    public static NamedLogger getLogger(String tag2) {
        tag2 = buildTag(tag2);
        // 优先查询已有实例
        NamedLogger ret;
        synchronized (loggers) {
            ret = loggers.get(tag2);
        }
        if (ret != null) {
            return ret;
        }

        // Checked again inside a second lock because another thread may have added this tag
        // between the two blocks; without it two loggers could be made and the later put would
        // replace the first.
        synchronized (loggers) {
            ret = loggers.get(tag2);
            if (ret != null) {
                return ret;
            }

            ret = new NamedLogger(tag2);
            loggers.put(tag2, ret);
            return ret;
        }
    }

    public static void info(String s) {
        getDefaultLogger().info(s);
    }

    public static void debug(String s) {
        getDefaultLogger().debug(s);
    }

    public static void warn(String s) {
        getDefaultLogger().warn(s);
    }

    public static void error(String s) {
        getDefaultLogger().error(s);
    }
    //endregion

    public static void printErrorStack(Throwable tr, String message, Object... args) {
        getDefaultLogger().printErrorStack(tr, message,  args);
    }

    @Deprecated
    public static void debugTagged(String tag2, String msg) {
        getDefaultLogger().debugFormat("[%s] %s", tag2, msg);
    }

    public static synchronized void setDefaultLogger(String tag2) {
        tag2 = buildTag(tag2);
        NamedLogger localRef = defaultLogger;
        // && binds tighter than ||: a logger is made when none exists, or when the new tag differs
        // and is non-empty, so "" only applies if there was no default yet.
        if (localRef == null || !localRef.tag.equals(tag2) && !TextUtils.isEmpty(tag2)) {
            defaultLogger = new NamedLogger(tag2);
        }
    }

    public static class NamedLogger {
        public String tag;

        private NamedLogger(String tag) {
            this.tag = tag;
        }

        public void warnFormat(String msgTpl, Object... args) {
            lock.readLock().lock();
            try {
            Log.w(tag, msgTpl, args);
            } finally {
            lock.readLock().unlock();
            }
        }

        /** Writes a debug line: callers log through the logger under this name. */
        public void buildTag(String msg) {
            debug(msg);
        }

        public void debugFormat(String msgTpl, Object... args) {
            lock.readLock().lock();
            try {
                Log.d(tag, msgTpl, args);
            } finally {
                lock.readLock().unlock();
            }
        }

        public void info(String msg) {
            lock.readLock().lock();
            try {
                Log.i(tag, msg);
            } finally {
                lock.readLock().unlock();
            }
        }

        public void printErrorStack(Throwable tr, String message, Object... args) {
            lock.readLock().lock();
            try {
            Log.printErrStackTrace(tag, tr, message, args);
            } finally {
            lock.readLock().unlock();
            }
        }

        public void infoFormat(String msgTpl, Object... args) {
            lock.readLock().lock();
            try {
                Log.i(tag, msgTpl, args);
            } finally {
                lock.readLock().unlock();
            }
        }

        public void error(String msg) {
            lock.readLock().lock();
            try {
                Log.e(tag, msg);
            } finally {
                lock.readLock().unlock();
            }
        }

        public void debug(String msg) {
            lock.readLock().lock();
            try {
                Log.d(tag, msg);
            } finally {
                lock.readLock().unlock();
            }
        }

        public void log(String msg) {
            info(msg);
        }

        public void warn(String msg) {
            lock.readLock().lock();
            try {
                Log.w(tag, msg);
            } finally {
                lock.readLock().unlock();
            }
        }
    }
}
