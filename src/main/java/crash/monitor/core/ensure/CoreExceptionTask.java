/*
 * Turns a captured stack, with a number of leading frames skipped, into an ENSURE crash event and
 * hands it to the crash monitor and then to the report dispatcher. The five constructor values are
 * stored in final fields and read once in run, so the task keeps no other state. Any throwable
 * raised while building or reporting the event is swallowed.
 */
package crash.monitor.core.ensure;

import android.text.TextUtils;

import com.apm.insight.CrashType;

import java.util.Map;

import app.crash.util.CrashUtils;
import app.crash.event.CrashEvent;
import app.crash.monitor.CrashMonitor;
import app.sync.fetch.ReportDispatcher;

public final class CoreExceptionTask implements Runnable {
  @Override
  public void run() {
    StackTraceElement[] elements = this.elements;
    int skipFrameCount = this.index;
    String sepcificCrashType = this.errorType;
    String extraInfo = this.extraInfo;
    Map extraParams = this.extraParams;
    String scene = "core_exception_monitor";
    try {
      // More than skipFrameCount + 1 frames are needed: with skipFrameCount 2, an array of 4
      // frames passes and elements[2] becomes the top frame, while an array of 3 frames reports
      // nothing.
      if (elements != null && elements.length > skipFrameCount + 1) {
        StackTraceElement topElement = elements[skipFrameCount];
        if (topElement == null) {
          return;
        }
        String crashStack = null;
        crashStack = CrashUtils.stackTraceFrom(elements, skipFrameCount);
        CrashEvent event = null;
        if (!TextUtils.isEmpty(crashStack)) {
          event = CrashEvent.create(topElement, crashStack,
              sepcificCrashType, Thread.currentThread().getName(), true, extraInfo, scene);
          CrashUtils.addCustomParams(extraParams, event);
          // The event is reported to the monitor first and then dispatched with a null first
          // argument.
          CrashMonitor.getInstance().report(CrashType.ENSURE, event);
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
   * How many layers to skip in the stack trace that caused the exception.
   */
  public final int index;
  /**
   * Specific type of the error.
   */
  public final String errorType;
  /**
   * Extra info.
   */
  public final String extraInfo;
  /**
   * Extra parameters that can be put to error log.
   */
  public final Map extraParams;

  public CoreExceptionTask(StackTraceElement[] elements, int skipFrameCount,
                    String sepcificCrashType, String extraInfo, Map extraParams) {
    this.elements = elements;
    this.index = skipFrameCount;
    this.errorType = sepcificCrashType;
    this.extraInfo = extraInfo;
    this.extraParams = extraParams;
  }
}
