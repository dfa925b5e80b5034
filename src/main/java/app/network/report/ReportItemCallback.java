/*
 * Callback for one retried report: a successful send removes the item from pendingReports, while a
 * failure leaves it queued for the next backoff check.
 */
package app.network.report;

public class ReportItemCallback implements ReportManager.ReportCallback {
    public final ReportItem item;
    public final ReportManager manager;

    public ReportItemCallback(ReportManager manager, ReportItem item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void onReported(boolean success) {
        if (success) {
            manager.pendingReports.remove(this.item);
        }
    }
}
