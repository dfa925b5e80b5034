package app.crash;

/** Marks that the core exception monitor is set up; CoreExceptionReporter holds one. */
public class ExceptionMonitor {
}
