/*
 * Data-binding class for the city picker layout. mapBindings collects the eight views listed in
 * VIEW_IDS into a nine-slot array, and the private constructor casts each slot to its widget type,
 * stores it in a public final field and tags the root with this binding. No variables are bound,
 * so the binding callbacks are empty and never report pending work.
 */
package com.dn.cxs.dragonking.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.wv4: the city picker (search, located city, hot cities, provinces, search results). */
public class SelectCityBinding extends ViewDataBinding {
    /**
     * Slots 1 to 8 follow the order in which the private constructor reads them; no field reads
     * slot 0.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.select_search_et, 1);
        VIEW_IDS.put(R.id.select_search_close_iv, 2);
        VIEW_IDS.put(R.id.select_cancel_tv, 3);
        VIEW_IDS.put(R.id.select_location_tv, 4);
        VIEW_IDS.put(R.id.select_relocate, 5);
        VIEW_IDS.put(R.id.select_hot_city_rv, 6);
        VIEW_IDS.put(R.id.select_province_rv, 7);
        VIEW_IDS.put(R.id.select_search_rv, 8);
    }

    public final EditText selectSearchEt;
    public final ImageView selectSearchCloseIv;
    public final TextView selectCancelTv;
    public final TextView selectLocationTv;
    public final TextView selectRelocate;
    public final RecyclerView selectHotCityRv;
    public final RecyclerView selectProvinceRv;
    public final RecyclerView selectSearchRv;

    public SelectCityBinding(Object component, View root) {
        // Nine slots means slot 0 plus the eight ids above; adding a view needs a new VIEW_IDS
        // entry, a larger count here and a new field.
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, VIEW_IDS));
    }

    private SelectCityBinding(Object component, View root, Object[] bindings) {
        super(component, root, 0);
        // Each cast must match the widget type in the layout, or construction throws
        // ClassCastException.
        selectSearchEt = (EditText) bindings[1];
        selectSearchCloseIv = (ImageView) bindings[2];
        selectCancelTv = (TextView) bindings[3];
        selectLocationTv = (TextView) bindings[4];
        selectRelocate = (TextView) bindings[5];
        selectHotCityRv = (RecyclerView) bindings[6];
        selectProvinceRv = (RecyclerView) bindings[7];
        selectSearchRv = (RecyclerView) bindings[8];
        // DataBindingUtil.getBinding finds this binding again through this keyed tag on the root.
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // With no bound variables there is never anything to rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
