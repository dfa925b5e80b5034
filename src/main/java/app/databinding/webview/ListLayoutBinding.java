/*
 * Concrete ToolbarLayoutBinding for a layout whose LinearLayout container holds a Toolbar found by
 * id. The public constructor maps a two-slot array: slot 0 is taken as the container and slot 1 as
 * the toolbar. One dirty-flag word is set to 1 by invalidateAll and cleared by executeBindings.
 * The constructor tags the root view with the binding.
 */
package app.databinding.webview;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import androidx.databinding.DataBindingComponent;

public class ListLayoutBinding extends ToolbarLayoutBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The toolbar takes slot 1 of the mapped array because the container fills slot 0.
    sViewsWithIds.put(R.id.j2k, 1);
  }
  public long dirtyFlags;

  public ListLayoutBinding(DataBindingComponent component, View root) {
    // the views are mapped once and handed to the constructor below
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }

  private ListLayoutBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (LinearLayout) bindings[0], (Toolbar) bindings[1]);
    dirtyFlags = -1;
    this.container.setTag(null);
    root.setTag(R.id.u3i, this);
    invalidateAll();
  }


  @Override
  public boolean onFieldChange(int variableId, Object variable, int fieldId) {
    return false;
  }


  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 1 is used, because the layout has no variables to track.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
