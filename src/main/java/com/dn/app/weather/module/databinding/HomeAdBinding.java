/*
 * Binds the home ad card's container, the layout's root FrameLayout, with no variables.
 */
package com.dn.app.weather.module.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.x4y: the home ad card's container. */
public class HomeAdBinding extends ViewDataBinding {
    public final FrameLayout rootLayout;

    public HomeAdBinding(Object component, View root) {
        super(component, root, 0);
        // With a count of 1 and no id map, index 0 is the only slot and holds the root
        // FrameLayout. Its plain tag is cleared once mapping has read it.
        rootLayout = (FrameLayout) ViewDataBinding.mapBindings(component, root, 1, null, null)[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }
}
