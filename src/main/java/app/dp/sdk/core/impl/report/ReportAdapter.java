/*
 * Builds a list adapter holding nine fixed report reasons, each a StatusCode pairing a numeric
 * code with a display label, and renders them all through one ReportItemBinder. The binder is
 * created in oo0O0o0O and kept in itemBinder, and the constructor passes the caller's
 * ReportSelectListener on to it so that taps on a reason reach the caller.
 */
package app.dp.sdk.core.impl.report;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.adapter.a_2;

import java.util.ArrayList;
import java.util.List;

import dynamic.feed.adapter.ItemViewDelegate;
import app.news.model.StatusCode;

public class ReportAdapter extends a_2 {
    public ReportItemBinder itemBinder;
    public List<Object> reportReasons;

    public ReportAdapter(Context context, ReportSelectListener listener) {
        super(context);
        reportReasons = new ArrayList<>();
        reportReasons.add(new StatusCode(318, "内容质量差"));
        reportReasons.add(new StatusCode(304, "低俗色情"));
        reportReasons.add(new StatusCode(316, "标题夸张"));
        reportReasons.add(new StatusCode(317, "封面反感"));
        reportReasons.add(new StatusCode(302, "广告软文"));
        reportReasons.add(new StatusCode(301, "内容不实"));
        reportReasons.add(new StatusCode(319, "播放问题"));
        reportReasons.add(new StatusCode(321, "抄袭"));
        reportReasons.add(new StatusCode(315, "其他问题"));
        oO0OOOo(reportReasons);
        // The listener is handed over only if oo0O0o0O has already run and set itemBinder by this
        // point; otherwise the binder keeps a null listener.
        if (itemBinder != null) {
            itemBinder.listener = listener;
        }
    }

    @Override
    public List<ItemViewDelegate> oo0O0o0O() {
        List<ItemViewDelegate> outList = new ArrayList<>();
        itemBinder = new ReportItemBinder();
        outList.add(itemBinder);
        return outList;
    }

    public interface ReportSelectListener {
        /**
         * isOriginal is true only for code 321, and previousPosition is the adapter position
         * selected before the tap, or -1 if none was.
         */
        void onReasonSelected(StatusCode reason, boolean isOriginal, int previousPosition);
    }
}
