package com.vellafen.api.biz.ad.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Binding of R.layout.pj9, the ad screen: the ad fills the top frame, the bottom frame holds the bar
 * that a full-screen ad hides.
 */
public class FrameBinding extends ViewDataBinding {
    public final FrameLayout frameTop;
    public final FrameLayout frameBottom;

    public FrameBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        frameTop = root.findViewById(R.id.frame_top);
        frameBottom = root.findViewById(R.id.frame_bottom);
    }

    // No variables are bound: nothing is ever pending.
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
