package log.dispatch;

import app.logs.xlog.Logger2;

/**
 * 把日志转发到 tag 以 "http:" 为前缀的 Logger2 logger；
 * level 为 4 时按 info 输出，其余按 warn 输出。
 */
public class LogForwarder implements LogSink {

    /**
     * The tag gets "http:" and then Logger2's prefix, so "x" logs as "Vi:http:x".
     */
    @Override
    public void write(int level, String tag, String msg) {
        Logger2.NamedLogger logger = Logger2.getLogger("http:" + tag);
        // Only exactly 4 goes to info; every other value, higher or lower, goes to warn.
        if (level == 4) {
            logger.info(msg);
        } else {
            logger.warn(msg);
        }
    }
}
