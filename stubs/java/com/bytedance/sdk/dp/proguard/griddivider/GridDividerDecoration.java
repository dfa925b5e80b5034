// Stand-in for the content SDK's grid spacing: a small gap around each cell of a grid list.
package com.bytedance.sdk.dp.proguard.griddivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final int half;

    public GridDividerDecoration(Context context) {
        half = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
