/*
 * Turns BaseQuickAdapter's item-child click callback into a call to onItemClick with the same
 * adapter, view and position, so implementers write only onItemClick.
 */
package app.ad.view.callback;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

// 列表点击回调
public interface OnItemClickListener extends OnItemChildClickListener {
    void onItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    default void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClick(adapter, view, position);
    }
}
