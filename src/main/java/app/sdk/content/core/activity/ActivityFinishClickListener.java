/*
 * Click listener that finishes the DPReportActivity it was built with, so any click on the
 * attached view closes that page.
 */
package app.sdk.content.core.activity;

import android.view.View;

import com.bytedance.sdk.dp.act.DPReportActivity;

/**
 * 点击时关闭举报页
 */
public class ActivityFinishClickListener implements View.OnClickListener {
    public final DPReportActivity activity;

    public ActivityFinishClickListener(DPReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
