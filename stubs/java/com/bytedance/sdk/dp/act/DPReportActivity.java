// Stand-in for the content SDK's report page: hosts the app's report page (ReportFragment) with the item, tag, params and callback its opener put in the static fields.
package com.bytedance.sdk.dp.act;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;

import app.dp.sdk.core.impl.report.ReportFragment;
import app.net.holder.BaseDrawFragment;
import app.news.model.FeedItem;

public class DPReportActivity extends FragmentActivity {
    public static DPWidgetDrawParams drawParams;
    public static Object currentItem;
    public static String eventTag;
    public static Object reportItem;
    public static OOO0 reportCallback;

    /** Callback the opener installs for the report result. */
    public interface OOO0 {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReportFragment page = new ReportFragment();
        page.drawParams = drawParams != null ? drawParams : DPWidgetDrawParams.obtain();
        page.reportTarget = reportItem instanceof FeedItem ? (FeedItem) reportItem : null;
        page.reportTag = eventTag;
        if (reportCallback instanceof ReportFragment.ReportStateListener) {
            page.listener = (ReportFragment.ReportStateListener) reportCallback;
        } else {
            // Without the opener's callback, the page closes once the report is done.
            page.listener = new ReportFragment.ReportStateListener() {
                @Override
                public void onReportAttach(BaseDrawFragment fragment) {
                }

                @Override
                public void onReportDone(boolean success) {
                    finish();
                }

                @Override
                public void onReportDetach(BaseDrawFragment fragment) {
                }
            };
        }
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, page.getFragment()).commitNow();
    }
}
