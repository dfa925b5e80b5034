package app.ad.view.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

// 列表点击回调
public interface OnItemClickListener {
    /**
     * Receives the adapter that owns the clicked view and the clicked item's position.
     */
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
}
