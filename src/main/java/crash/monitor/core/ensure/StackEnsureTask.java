/*
 * Reports either a throwable or a bare stack array as an ENSURE crash event carrying the caller's
 * scene tag. The top frame is always elements[0], even when a throwable is given. The stack text
 * comes from the formatted throwable when one is present; otherwise it comes from the frames, with
 * skipFrames passed along. After the monitor report, the error type is also put on the event under
 * err_type before the event goes to the dispatcher.
 */
package crash.monitor.core.ensure;

import android.text.TextUtils;

import com.apm.insight.CrashType;

import app.crash.util.CrashUtils;
import app.crash.event.CrashEvent;
import app.crash.monitor.CrashMonitor;
import app.sync.fetch.ReportDispatcher;
import app.crash.format.ThrowableFormatter;

public final class StackEnsureTask implements Runnable {
  @Override
  public void run() {
    StackTraceElement[] elements = this.elements;
    Throwable throwable = this.throwable;
    String errorType = this.errorType;
    String extraInfo = this.extraInfo;
    String sceneTag = tag;
    int skipFrames = this.skipFrames;
    try {
      if (throwable != null || elements != null) {
        StackTraceElement topElement = elements[0];
        if (topElement == null) {
          return;
        }
        String crashStack = null;
        // A throwable takes precedence: its formatted text is used and skipFrames is ignored.
        if (throwable == null) {
          crashStack = CrashUtils.stackTraceFrom(elements, skipFrames);
        } else {
          crashStack = ThrowableFormatter.formatThrowable(throwable);
        }
        // An empty stack text creates no event and reports nothing.
        if (!TextUtils.isEmpty(crashStack)) {
          CrashEvent event = null;
          event = CrashEvent.create(topElement, crashStack,
              errorType, Thread.currentThread().getName(),
              true, extraInfo, sceneTag);
          CrashMonitor.getInstance().report(CrashType.ENSURE, event);
          event.put("err_type", errorType);
          ReportDispatcher.dispatch(null, event);
        }
      }
    } catch (Throwable t) {
      ;
    }
  }

  // data.

  /**
   * Stack frames to report.
   */
  public final StackTraceElement[] elements;

  /**
   * Throwable to report.
   */
  public final Throwable throwable;

  /**
   * Error type of current error.
   */
  public final String errorType;

  /**
   * Extra information of current error.
   */
  public final String extraInfo;

  /**
   * Tag passed to the crash event.
   */
  public final String tag;

  /**
   * How many stack frames to skip when reporting the stack.
   */
  public final int skipFrames;

  public StackEnsureTask(StackTraceElement[] elements,
                  Throwable throwable, String errorType,
                  String extraInfo, String tag, int skipFrames) {
    this.elements = elements;
    this.throwable = throwable;
    this.errorType = errorType;
    this.extraInfo = extraInfo;
    this.tag = tag;
    this.skipFrames = skipFrames;
  }
}
