/*
 * Renders each StatusCode reason as a radio button labeled with its message and tracks the
 * selected adapter position. On a tap it reports the reason, whether it is code 321, and the
 * previous position to listener, then records the new position and checks the tapped button.
 */
package app.dp.sdk.core.impl.report;

import android.view.View;
import android.widget.RadioButton;

import com.bytedance.sdk.dp.R;

import dynamic.feed.adapter.ItemViewDelegate;
import dynamic.feed.adapter.ItemViewHolder;
import app.news.model.StatusCode;

public class ReportItemBinder extends ItemViewDelegate {
    /**
     * -1 means no reason has been chosen yet.
     */
    public int selectedPosition = -1;
    public ReportAdapter.ReportSelectListener listener;

    @Override
    public Object createItemData() {
        return R.layout.ttdp_item_report_list;
    }

    @Override
    public void bindItemData(ItemViewHolder holder, final Object data, final int position) {
        // Null holders and data that is not a StatusCode are left unbound.
        if (holder == null || !(data instanceof StatusCode)) {
            return;
        }
        final StatusCode reportReason = (StatusCode) data;
        holder.setText(R.id.ttdp_item_radio_btn, reportReason.message);
        holder.setOnClickListener(R.id.ttdp_item_radio_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isOriginal = reportReason.code == 321;
                // Read before selectedPosition is overwritten, so the listener gets the old
                // position, -1 on the first tap; listener must be set, as it is called without a
                // null check.
                int previousPosition = selectedPosition;
                listener.onReasonSelected(reportReason, isOriginal, previousPosition);
                selectedPosition = position;
                RadioButton checkbox = (RadioButton) holder.findView(R.id.ttdp_item_radio_btn);
                checkbox.setChecked(true);
            }
        });
    }

    @Override
    public boolean matchesItem(Object data, int position) {
        return (data instanceof StatusCode);
    }
}
