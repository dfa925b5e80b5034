/*
 * Binds the seek-bar panel layout for PlayerControlsBinding. mapBindings fills a six-slot array,
 * with slot 0 found by layout tag and slots 1 to 5 through viewIndexMap, and the private
 * constructor passes slots 1 to 5 to the superclass. With no layout variables, the dirty flag only
 * records that a rebind was requested, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import androidx.databinding.DataBindingComponent;

public class SeekBarPanelBinding extends PlayerControlsBinding {
  public static final SparseIntArray viewIndexMap;

  static {
    viewIndexMap = new SparseIntArray();
    viewIndexMap.put(R.id.zh3, 1);
    viewIndexMap.put(R.id.ae8, 2);
    viewIndexMap.put(R.id.mp3, 3);
    viewIndexMap.put(R.id.u_b, 4);
    viewIndexMap.put(R.id.r5f, 5);
  }

  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  public SeekBarPanelBinding(final DataBindingComponent component, final View terminatorView) {
    this(component, terminatorView, ViewDataBinding.mapBindings(component, terminatorView, 6, null, viewIndexMap));
  }

  // Receives the views collected once by mapBindings, indexed as in viewIndexMap.
  private SeekBarPanelBinding(final DataBindingComponent component, final View terminatorView, final Object[] bindings) {
    // Slots are handed over by position: slot 2 becomes playButton, slot 1 the seek bar, slot 5
    // controlsLayout, slot 4 progressLayout and slot 3 bottomLayout.
    super(component, terminatorView, 0x0, (Button) bindings[2], (LinearLayout) bindings[5], (LinearLayout) bindings[4], (SeekBar) bindings[1], (LinearLayout) bindings[3]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    terminatorView.setTag(R.id.u3i, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag under the same lock that executeBindings and invalidateAll use, so a clear
    // and a set cannot interleave.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }
}
