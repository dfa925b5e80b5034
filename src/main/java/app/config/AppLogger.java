/*
 * Declares a single sink for log messages, each paired with a throwable.
 */
package app.config;

public interface AppLogger {
    void log(String message, Throwable outThrowable);
}
