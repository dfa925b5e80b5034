/*
 * Writes log messages at info level under the agent's TAG, prefixed with "msg : "; the Throwable
 * argument is ignored, so stack traces are not logged.
 */
package app.headline;

import com.vimedia.track.headline.HeadLineAgent;

import app.config.AppLogger;
import app.util.message.MessageBuilder;

/**
 * 头条日志打印
 */
public class HeadLineLogger implements AppLogger {

    public final HeadLineAgent headLine;

    public HeadLineLogger(HeadLineAgent headLine) {
        this.headLine = headLine;
    }

    @Override
    public void log(String msg, Throwable tr) {
        MessageBuilder.logInfoConcat("msg : ", msg, headLine.TAG);
    }

}
