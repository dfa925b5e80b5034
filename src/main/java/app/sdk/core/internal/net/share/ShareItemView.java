/*
 * Item delegate for share dialog entries. Each item is a string type such as report or copy_link
 * that selects an icon and a title. On click, the type goes to the dialog's item listener, and
 * then the dialog is dismissed.
 */
package app.sdk.core.internal.net.share;

import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;

import dynamic.feed.adapter.ItemViewDelegate;
import dynamic.feed.adapter.ItemViewHolder;

public class ShareItemView extends ItemViewDelegate {
    public ShareDialog.ShareListener listener;

    /**
     * Returns the layout resource inflated for each item.
     */
    @Override
    public Object createItemData() {
        return R.layout.ttdp_item_share_dialog;
    }

    @Override
    public void bindItemData(ItemViewHolder viewHolder, Object itemData, int position) {
        // matchesItem accepts only strings, so this cast holds for any item routed to this
        // delegate.
        String shareType = (String) itemData;
        int ttdp_iv_icon = R.id.ttdp_iv_icon;
        int iconRes = -1;
        switch (shareType) {
            case "report": iconRes = R.drawable.ttdp_share_report; break;
            case "privacy_setting": iconRes = R.drawable.ttdp_share_privacy_setting; break;
            case "copy_link": iconRes = R.drawable.ttdp_share_copylink; break;
            case "dislike": iconRes = R.drawable.ttdp_share_dislike; break;
        }

        viewHolder.findView(ttdp_iv_icon).setBackgroundResource(iconRes);
        int ttdp_tv_title = R.id.ttdp_tv_title;
        int titleRes = -1;
        switch (shareType) {
            case "report": titleRes = R.string.ttdp_str_report; break;
            case "privacy_setting": titleRes = R.string.ttdp_str_privacy_setting; break;
            case "copy_link": titleRes = R.string.ttdp_str_copylink; break;
            case "dislike": titleRes = R.string.ttdp_dislike_index_dislike_text; break;
        }

        TextView tvTitle = (TextView) viewHolder.findView(ttdp_tv_title);
        tvTitle.setText(titleRes);

        // The handler reads listener when clicked, not when bound, so a listener set after binding
        // is still used.
        viewHolder.setOnClickListener(R.id.ttdp_ll_channel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.ShareListener current = listener;
                if (current != null) {
                    String type = shareType;
                    // The listener is cast to DialogRef, so it must be one for the click to reach
                    // the dialog.
                    DialogRef ref = (DialogRef) current;
                    com.bytedance.sdk.dp.proguard.share.ShareDialog.OnItemSelectListener itemListener = ref.dialog.listener;
                    if (itemListener != null) {
                        itemListener.onItemSelected(type);
                    }

                    // Dismissal happens whether or not the dialog has an item listener.
                    ref.dialog.dismiss();
                }
            }
        });
    }

    @Override
    public boolean matchesItem(Object itemData, int position) {
        return itemData instanceof String;
    }
}
