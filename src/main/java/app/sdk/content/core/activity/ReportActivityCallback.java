package app.sdk.content.core.activity;

import com.bytedance.sdk.dp.act.DPReportActivity;

import app.draw.comment.DrawFragment;
import app.net.holder.BaseDrawFragment;
import app.dp.sdk.core.impl.report.ReportStateListener;

/**
 * 举报 Activity 完成回调：将举报结果写入 fragment 状态并关闭页面
 */
public class ReportActivityCallback implements ReportStateListener {
    public final DPReportActivity activity;

    public ReportActivityCallback(DPReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReportDone(boolean success) {
        // The fragment is reached through the static DPReportActivity.reportCallback; the cast throws if
        // that field holds another type.
        DrawFragment f = ((DrawFragment.ActionHolder.ReportAction.ReportCallback)
                DPReportActivity.reportCallback).outer2.outer1.fragment;
        // Both flags are set before finish() runs.
        f.reportPending = true;
        f.reportSuccess = success;
        activity.finish();
    }

    @Override
    public void onReportAttach(BaseDrawFragment fragment) {
    }

    @Override
    public void onReportDetach(BaseDrawFragment fragment) {
    }
}
