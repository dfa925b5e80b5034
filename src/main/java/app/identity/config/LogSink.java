package app.identity.config;

/**
 * Receives the identity code's log lines; AppLogger hands each message and its throwable here when set.
 */
public interface LogSink {
    void log(String message, Throwable throwable);
}
