/*
 * Abstract binding for a layout with a toolbar over a container, holding the LinearLayout
 * container and the Toolbar as final fields. Subclasses pass in views they have already mapped.
 * The static inflate method instead maps three slots by id from its own table and wraps them in
 * Impl. Impl keeps no dirty state: it never reports pending bindings and ignores invalidation.
 */
package app.databinding.webview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
  /**
   * Set to 0 in the static block below and never changed.
   */
  public static final int DEFAULT_VALUE;

  public final LinearLayout container;

  public final Toolbar toolbar;

  static {
    DEFAULT_VALUE = 0;
  }

  public ToolbarLayoutBinding(Object component, View root, int index0, LinearLayout container, Toolbar toolbar) {
    super(component, root, index0);
    this.container = container;
    this.toolbar = toolbar;
  }

  private static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // These ids map to slots 1 and 2 of the three-slot array that inflate requests, so Impl reads
    // the container from bindings[1] and the toolbar from bindings[2].
    VIEW_IDS.put(R.id.embed_web_container, 1);
    VIEW_IDS.put(R.id.embed_web_toolbar, 2);
  }

  /** Inflates R.layout.embed_web_toolbar (a toolbar over a page container) and binds both. */
  public static ToolbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates without attaching so the parent's layout params apply, then adds the view only when
    // asked and when a parent exists; a null root with attachToRoot true leaves the view detached.
    View view = inflater.inflate(R.layout.embed_web_toolbar, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new Impl(view, ViewDataBinding.mapBindings(null, view, 3, null, VIEW_IDS));
  }

    static final class Impl extends ToolbarLayoutBinding {
        Impl(View root, Object[] bindings) {
            super(null, root, 0, (LinearLayout) bindings[1], (Toolbar) bindings[2]);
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
