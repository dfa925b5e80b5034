/*
 * Background thread that drives report sending for one ReportManager. Each cycle polls every 50
 * ms, sending every item queued in failedReports and moving failures into pendingReports with the
 * retry count raised. Polling stops after 5000 ms, on forceFlush, or when a send succeeds within
 * 2000 ms. The cycle then may flush the current report, retries pending items, and clears
 * forceFlush.
 */
package app.network.report;

import java.util.Iterator;

public class ReportLoop extends Thread {
    public final ReportManager reportManager;

    public ReportLoop(ReportManager reportManager) {
        this.reportManager = reportManager;
    }

    public void run() {
        super.run();
        // The outer loop never ends; the inner loop repeats only when a cycle throws, since a
        // normal cycle ends with break.
        while (true) {
            long timeout = 0;
            while (true) {
                try {
                    int state = 0;
                    do {
                        Thread.sleep(50);
                        Iterator<ReportItem> it = this.reportManager.failedReports.iterator();
                        while (it.hasNext()) {
                            final ReportItem item = (ReportItem) it.next();
                            // state keeps only the result of the last item sent in this poll.
                            state = this.reportManager.sendReport(item.toString(), new ReportManager.ReportCallback() {
                                public void onReported(boolean success) {
                                    if (!success) {
                                        item.incrementRetry();
                                        ReportLoop.this.reportManager.pendingReports.add(item);
                                    }
                                }
                            });
                            // CopyOnWriteArrayList iterators walk a snapshot, so removing the item
                            // during the loop does not disturb iteration.
                            this.reportManager.failedReports.remove(item);
                        }
                        timeout += 50;
                    } while (timeout < 5000 && !this.reportManager.forceFlush && state != 2);
                    timeout = 0;
                    // A negative difference means the clock moved backwards; flushing at once
                    // keeps the report from waiting on a future timestamp.
                    if (System.currentTimeMillis() - this.reportManager.lastFlushTime >= 0) {
                        if (System.currentTimeMillis() - this.reportManager.lastFlushTime >= 60000 || this.reportManager.forceFlush) {
                            this.reportManager.flushCurrent();
                        }
                    } else {
                        this.reportManager.flushCurrent();
                    }
                    if (this.reportManager.pendingReports.size() > 0) {
                        ReportManager reportManager2 = this.reportManager;
                        // A fast successful send counts as forcing, so pending items skip their
                        // backoff this cycle.
                        boolean z = this.reportManager.forceFlush || state == 2;
                        ReportManager.checkAndReport(reportManager2, z);
                    }
                    this.reportManager.forceFlush = false;
                    break;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }


}
