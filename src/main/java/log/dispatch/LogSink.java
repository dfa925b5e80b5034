package log.dispatch;

/**
 * 日志落地接口：把 (level, tag, message) 写出。
 */
public interface LogSink {

    /**
     * Implementations get the level as passed; LogForwarder treats only 4 as info.
     */
    void write(int level, String tag, String message);

}
