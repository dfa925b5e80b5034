/*
 * Handles a tap on a row by passing the city at the fixed position to the adapter's item binder,
 * which must be a CityPickerActivity or the cast throws; nothing happens while no binder is set.
 */
package app.citypicker.listener;

import android.view.View;

import com.tz.gg.zz.citypicker.ui.CityPickerActivity;
import com.tz.gg.zz.citypicker.views.pull2refresh.SimpleBaseAdapter;

import app.citypicker.model.CityItem;

public class AdapterClickListener implements View.OnClickListener {
    public final SimpleBaseAdapter adapter;
    public final int position;

    public AdapterClickListener(SimpleBaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemBinder != null) {
            CityItem item = (CityItem) adapter.dataList.get(position);
            ((CityPickerActivity) adapter.itemBinder).selectCity(item);
        }
    }
}
