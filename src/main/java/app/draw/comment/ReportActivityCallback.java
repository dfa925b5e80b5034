/*
 * Implements the report activity's OOO0 interface and only stores the MenuActionHandler that
 * created it.
 */
package app.draw.comment;

import com.bytedance.sdk.dp.act.DPReportActivity;

public class ReportActivityCallback implements DPReportActivity.OOO0 {
    public final MenuActionHandler actionHandler;

    public ReportActivityCallback(MenuActionHandler handler) {
        this.actionHandler = handler;
    }
}
