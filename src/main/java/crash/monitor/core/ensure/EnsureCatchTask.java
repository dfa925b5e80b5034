package crash.monitor.core.ensure;

import android.text.TextUtils;

import com.apm.insight.CrashType;

import java.util.Arrays;
import java.util.List;

import app.crash.util.CrashUtils;
import app.crash.event.CrashEvent;
import app.crash.event.CrashEventResult;
import app.crash.monitor.CrashMonitor;
import app.sync.fetch.CrashStore;
import app.sync.fetch.ReportDispatcher;
import app.crash.format.ThrowableFormatter;

/**
 * Builds a base event with no tag and sends it through CrashMonitor.reportAll rather than
 * ReportDispatcher.dispatch.
 */
public final class EnsureCatchTask implements Runnable {
  @Override
  public void run() {
    StackTraceElement[] elements = this.elements;
    Throwable throwable = this.throwable;
    String errorType = this.errorType;
    String extraInfo = this.extraInfo;
    int skipFrames = this.skipFrames;
    try {
      if (throwable != null || elements != null) {
        // The top frame comes from elements, or from the throwable's own frames when elements is
        // null, so the frames used must hold at least one frame.
        if (elements == null) {
          elements = throwable.getStackTrace();
        }
        StackTraceElement topElement = elements[0];
        if (topElement == null) {
          return;
        }
        String crashStack = null;
        // skipFrames applies only to raw frames. A throwable is formatted whole.
        if (throwable == null) {
          crashStack = CrashUtils.stackTraceFrom(elements, skipFrames);
        } else {
          crashStack = ThrowableFormatter.formatThrowable(throwable);
        }
        if (!TextUtils.isEmpty(crashStack)) {
          CrashEventResult event = null;
          event = CrashEvent.createBase(topElement, crashStack,
              errorType, Thread.currentThread().getName(), true, extraInfo);
          CrashMonitor.getInstance().report(CrashType.ENSURE, event);
          // err_type is added after CrashMonitor.report has seen the event.
          event.put("err_type", errorType);
          ReportDispatcher.getInstance();
          // reportAll takes a list, so a one-element list reports just this event.
          List<CrashEventResult> reportList = Arrays.asList(new CrashEventResult[]{event});
          CrashEventResult crashEventResult = CrashMonitor.getInstance().reportAll(reportList, null);
          // When reportAll returns a result, its stored file is deleted. A null result leaves the
          // store untouched.
          if (crashEventResult != null) {
            CrashStore.getInstance().delete(crashEventResult.file);
          }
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
   * Type of error.
   */
  public final String errorType;
  /**
   * Extra information when calling the ensure task.
   */
  public final String extraInfo;
  /**
   * How many stack frames to skip when reporting the stack.
   */
  public final int skipFrames;
  public EnsureCatchTask(StackTraceElement[] elements, Throwable throwable,
                         String errorType, String extraInfo, int skipFrames) {
    this.elements = elements;
    this.throwable = throwable;
    this.errorType = errorType;
    this.extraInfo = extraInfo;
    this.skipFrames = skipFrames;
  }
}
