/*
 * Handles a long press by asking the adapter's item holder factory whether the item at the fixed
 * position matches; that answer is returned as the consumed flag, and false when no factory is
 * set.
 */
package app.citypicker.listener;

import android.view.View;

import com.tz.gg.zz.citypicker.views.pull2refresh.SimpleBaseAdapter;

public class AdapterLongClickListener implements View.OnLongClickListener {
    public final SimpleBaseAdapter adapter;
    public final int position;

    public AdapterLongClickListener(SimpleBaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapter.itemHolderFactory == null) {
            return false;
        }
        return adapter.itemHolderFactory.matches(adapter.dataList.get(position), position);
    }
}
