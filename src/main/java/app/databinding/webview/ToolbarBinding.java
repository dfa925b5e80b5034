/*
 * Concrete ToolbarOnlyBinding whose layout root is the Toolbar itself: mapBindings is called with
 * one slot and no id table, so slot 0 is the toolbar. invalidateAll sets the dirty flag to 1 and
 * requests a rebind, and executeBindings only clears the flag.
 */
package app.databinding.webview;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import androidx.databinding.DataBindingComponent;

public class ToolbarBinding extends ToolbarOnlyBinding {

  public long dirtyFlags;

  public ToolbarBinding(DataBindingComponent component, View root) {
    super(component, root, 0, (Toolbar) mapBindings(component, root, 1, null, null)[0]);
    dirtyFlags = -1;
    this.toolbar.setTag(null);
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
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
