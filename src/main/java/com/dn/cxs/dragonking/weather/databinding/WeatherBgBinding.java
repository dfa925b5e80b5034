/*
 * Data-binding class for a layout whose root FrameLayout holds a Lottie animation view.
 * mapBindings fills slot 0 with the root layout and slot 1 with lottie_view; the constructor keeps
 * both as fields and tags the root with this binding.
 */
package com.dn.cxs.dragonking.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.bus: the weather background animation. */
public class WeatherBgBinding extends ViewDataBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.lottie_view, 1);
    }

    public final FrameLayout rootLayout;
    public final LottieAnimationView lottieView;

    public WeatherBgBinding(Object component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, VIEW_IDS));
    }

    private WeatherBgBinding(Object component, View root, Object[] bindings) {
        super(component, root, 0);
        rootLayout = (FrameLayout) bindings[0];
        lottieView = (LottieAnimationView) bindings[1];
        // Clears only the plain tag; the keyed binding tag set next is separate and unaffected.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }
}
