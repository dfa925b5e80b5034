/*
 * Holds the views of a city list layout, found once by mapBindings when the binding is made. The
 * layout binds no variables, so the binding methods do nothing.
 */
package com.dn.app.weather.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.qr: the cities of one area (toolbar with the area's name, the list). */
public class CityInfoBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the bindings array: toolbar 1, title 2, list 3. The count of
     * 4 passed below makes index 3 the last slot.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.city_info_title_tv, 2);
        VIEW_IDS.put(R.id.city_info_rv, 3);
    }

    public final Toolbar toolbar;
    public final TextView cityInfoTitleTv;
    public final RecyclerView cityInfoRv;

    public CityInfoBinding(Object component, View root) {
        // The delegating constructor runs mapBindings before any field is assigned, since Java
        // allows no statement before this(...).
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, VIEW_IDS));
    }

    private CityInfoBinding(Object component, View root, Object[] bindings) {
        super(component, root, 0);
        // Each cast must match the view class at that slot in the layout, or building the binding
        // throws ClassCastException.
        toolbar = (Toolbar) bindings[1];
        cityInfoTitleTv = (TextView) bindings[2];
        cityInfoRv = (RecyclerView) bindings[3];
        // With the binding stored under R.id.dataBinding, it can be found again from the root view
        // instead of binding twice.
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No variables or observed fields exist, so nothing is ever pending and field changes are
        // ignored.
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
