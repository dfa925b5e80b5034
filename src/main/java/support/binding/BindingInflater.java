/*
 * Thin static entry points to DataBindingUtil. They inflate a binding layout into a parent, make
 * one an activity's content view, or bind a view already inflated, and return the generated
 * binding as the type the caller asks for.
 */
package support.binding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Inflates and binds data binding layouts.
 */
public final class BindingInflater {
    private BindingInflater() {
    }

    /**
     * When attachToParent is true, the layout's root is added to parent; the binding is returned
     * either way.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }

    /** Sets the layout as the activity's content and binds it. */
    public static <T extends ViewDataBinding> T inflate(Activity activity, int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }

    /**
     * Makes the same call as inflate(Activity, int).
     */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
