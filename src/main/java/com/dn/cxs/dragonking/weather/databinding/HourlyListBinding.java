/*
 * Data-binding class for a layout whose only mapped view is the hour_list RecyclerView. The public
 * constructor has mapBindings collect the views named in VIEW_IDS into an array, and the private
 * one casts slot 1 into hourList and tags the root with this binding. It binds no variables, so
 * its binding callbacks do nothing.
 */
package com.dn.cxs.dragonking.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.lp8: the horizontal list of hours. */
public class HourlyListBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array mapBindings fills.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.hour_list, 1);
    }

    public final RecyclerView hourList;

    public HourlyListBinding(Object component, View root) {
        // The count 2 is the array length and must exceed every slot in VIEW_IDS, here slot 1.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, VIEW_IDS));
    }

    private HourlyListBinding(Object component, View root, Object[] bindings) {
        super(component, root, 0);
        hourList = (RecyclerView) bindings[1];
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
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
