/*
 * Abstract binding for a layout containing a single Toolbar, exposed as a final field. Subclasses
 * supply the toolbar themselves. The static inflate method instead maps a two-slot array by id and
 * wraps it in Impl, a binding with no variables that never reports pending work.
 */
package app.databinding.webview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

public abstract class ToolbarOnlyBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final Toolbar toolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    public ToolbarOnlyBinding(Object component, View root, int index0, Toolbar toolbar) {
        super(component, root, index0);
        this.toolbar = toolbar;
    }

    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Maps the toolbar id to slot 1 of the two-slot array that inflate asks mapBindings for,
        // which is why Impl reads bindings[1].
        VIEW_IDS.put(R.id.ka7_toolbar, 1);
    }

    /** Inflates R.layout.ka7 (a bar with only the toolbar) and binds its toolbar. */
    public static ToolbarOnlyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The view is added to root only when attachToRoot is true and root is not null; otherwise
        // the caller must attach it.
        View view = inflater.inflate(R.layout.ka7, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new Impl(view, ViewDataBinding.mapBindings(null, view, 2, null, VIEW_IDS));
    }

    static final class Impl extends ToolbarOnlyBinding {
        Impl(View root, Object[] bindings) {
            super(null, root, 0, (Toolbar) bindings[1]);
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
}
