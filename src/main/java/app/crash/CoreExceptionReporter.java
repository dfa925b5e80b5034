/*
 * Reports a throwable and a message string to the crash monitor on a background worker, unless the
 * throwable is a network failure. report tests the throwable's class against a fixed set of
 * socket, DNS, protocol, timeout and SSL exception types. Anything else is wrapped in an
 * EnsureNotReachTask and posted to the worker from MonitorHandler, so the calling thread does no
 * reporting work.
 */
package app.crash;

import android.os.Message;

import java.net.BindException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.net.ssl.SSLException;

import app.crash.ignore.IgnoredExceptions;
import app.crash.monitor.CacheLookup;
import app.crash.monitor.MonitorHandler;
import app.crash.monitor.WorkerThread;
import crash.monitor.core.ensure.EnsureNotReachTask;

import org.apache.http.conn.ConnectTimeoutException;

public class CoreExceptionReporter {

    public static ExceptionMonitor monitor = new ExceptionMonitor();

    public static void report(Throwable throwable, String str) {
        // Both fields get values when the class loads, so these checks fail only if other code has
        // set them back to null.
        Objects.requireNonNull(monitor);
        Objects.requireNonNull(CrashEnv.sdkConfig);
        ConcurrentLinkedQueue<Object> concurrentLinkedQueue = CacheLookup.queue;
        Set<String> set = IgnoredExceptions.names;
        boolean isNetworkError;
        try {
            // Only the throwable's own class is tested, not its cause, so a network exception
            // wrapped inside another exception is still reported.
            isNetworkError = (throwable instanceof ConnectTimeoutException) || (throwable instanceof SocketTimeoutException) || (throwable instanceof BindException) || (throwable instanceof ConnectException) || (throwable instanceof NoRouteToHostException) || (throwable instanceof PortUnreachableException) || (throwable instanceof SocketException) || (throwable instanceof UnknownHostException) || (throwable instanceof ProtocolException) || (throwable instanceof SSLException);
        } catch (Throwable th2) {
            // If a class named in the test cannot be loaded at runtime, the error lands here and
            // the throwable counts as non-network, so it is still reported.
            th2.printStackTrace();
            isNetworkError = false;
        }
        // Network failures are not reported.
        if (!isNetworkError) {
            try {
                WorkerThread worker = MonitorHandler.getWorker();
                EnsureNotReachTask task = new EnsureNotReachTask(throwable, str, true, null, "core_exception_monitor");
                // With a delay of 0 the task runs as soon as the worker's handler reaches it; a
                // failure while getting the worker or posting is swallowed, so it never reaches
                // the caller.
                worker.postDelayed(Message.obtain(worker.handler, task), 0L);
            } catch (Throwable unused) {
            }
        }
    }
}
