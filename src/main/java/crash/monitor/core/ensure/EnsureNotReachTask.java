/*
 * Reports a throwable as an ENSURE crash event tagged with the extra info "EnsureNotReachHere",
 * passing the caller's flag and scene tag through to the event. run reads the final fields set by
 * the constructor and takes the throwable's first stack frame as the top frame. It formats the
 * whole throwable as the stack text, then reports and dispatches the event.
 */
package crash.monitor.core.ensure;

import android.text.TextUtils;

import com.apm.insight.CrashType;

import java.util.Map;

import app.crash.util.CrashUtils;
import app.crash.event.CrashEvent;
import app.crash.monitor.CrashMonitor;
import app.sync.fetch.ReportDispatcher;
import app.crash.format.ThrowableFormatter;

public final class EnsureNotReachTask implements Runnable {
  @Override
  public void run() {
    Throwable throwable = this.throwable;
    String errorType = this.errorType;
    boolean pageEscaped = this.reportAsCrash;
    Map extraParams = this.extraParams;
    String sceneTag = this.sceneTag;
    try {
      // A null throwable reports nothing; a throwable with no stack frames throws on the index
      // below, and the catch swallows that.
      if (throwable != null) {

        StackTraceElement topElement = throwable.getStackTrace()[0];
        if (topElement != null) {
          String crashStack = ThrowableFormatter.formatThrowable(throwable);
          if (!TextUtils.isEmpty(crashStack)) {
            CrashEvent event = null;
            event = CrashEvent.create(topElement, crashStack,
                errorType, Thread.currentThread().getName(), pageEscaped, "EnsureNotReachHere", sceneTag);
            // Custom params are added before the report and dispatch calls, so they are already on
            // the event at both steps.
            CrashUtils.addCustomParams(extraParams, event);
            CrashMonitor.getInstance().report(CrashType.ENSURE, event);
            ReportDispatcher.dispatch(null, event);
          }
        }
      }
    } catch (Throwable t) {
      ;
    }
  }

  // data.

  /**
   * Throwable to report.
   */
  public final Throwable throwable;
  /**
   * Error type to report.
   */
  public final String errorType;
  /**
   * Flag passed to the crash event.
   */
  public final boolean reportAsCrash;
  /**
   * Custom parameters added to the event.
   */
  public final Map extraParams;
  /**
   * Tag passed to the crash event.
   */
  public final String sceneTag;

  public EnsureNotReachTask(Throwable throwable, String errorType,
                     boolean reportAsCrash, Map extraParams, String sceneTag) {
    this.throwable = throwable;
    this.errorType = errorType;
    this.reportAsCrash = reportAsCrash;
    this.extraParams = extraParams;
    this.sceneTag = sceneTag;
  }
}
