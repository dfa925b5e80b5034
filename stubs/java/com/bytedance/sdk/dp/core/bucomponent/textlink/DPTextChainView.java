// Stand-in for the content SDK's text link view: one line showing the first feed item's title; a click opens it.
package com.bytedance.sdk.dp.core.bucomponent.textlink;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetQuateTorParams;

import java.util.List;

import app.news.model.FeedItem;
import app.quatetor.QuateTorItem;

public class DPTextChainView extends TextView {
    public List<FeedItem> items;

    public DPTextChainView(Context context) {
        super(context);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Shows the items' first title; a click opens that item through the text link's native data. */
    public void OOO0(List<FeedItem> items, DPWidgetQuateTorParams params, String category) {
        this.items = items;
        if (items == null || items.isEmpty()) {
            setText("");
            setOnClickListener(null);
            return;
        }
        FeedItem first = items.get(0);
        setText(first.title);
        setOnClickListener(v -> new QuateTorItem(first, category, params).enterDetail());
    }
}
