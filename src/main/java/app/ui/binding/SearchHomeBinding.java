/*
 * Binds the search home page layout. The public constructor has mapBindings scan the inflated tree
 * once into a fifteen-slot array: slot 0 is found by layout tag and slots 1 to 14 through
 * viewIndexMap. The private constructor then casts each slot to its view type and hands it to
 * PageLayoutBinding. There are no layout variables, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.vellafen.openlib.widget.EmptyStatusBarView;
import androidx.appcompat.widget.fontscale.FontScaleTextView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import androidx.databinding.DataBindingComponent;

public class SearchHomeBinding extends PageLayoutBinding {
  public static final SparseIntArray viewIndexMap;

  static {
    viewIndexMap = new SparseIntArray();
    viewIndexMap.put(R.id.title_status, 1);
    viewIndexMap.put(R.id.title_layout, 2);
    viewIndexMap.put(R.id.qfa, 3);
    viewIndexMap.put(R.id.qxl, 4);
    viewIndexMap.put(R.id.x5f, 5);
    viewIndexMap.put(R.id.p_6, 6);
    viewIndexMap.put(R.id.top_panel, 7);
    // This id and search_button come from a library's R class rather than the app's own; like
    // every entry here, each must map to a slot below 15.
    viewIndexMap.put(com.qq.e.R.id.search_bar, 8);
    viewIndexMap.put(R.id.fws, 9);
    viewIndexMap.put(com.qq.e.R.id.search_button, 10);
    viewIndexMap.put(R.id.content_layout, 11);
    viewIndexMap.put(R.id.loading_layout, 12);
    viewIndexMap.put(R.id.loading_pb, 13);
    viewIndexMap.put(R.id.loading_tv, 14);
  }

  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  public SearchHomeBinding(final DataBindingComponent component, final View terminatorView) {
    this(component, terminatorView, ViewDataBinding.mapBindings(component, terminatorView, 15, null, viewIndexMap));
  }

  // Receives the views collected once by mapBindings, indexed as in viewIndexMap.
  private SearchHomeBinding(final DataBindingComponent component, final View terminatorView, final Object[] bindings) {
    // Parameters are filled by position, so names and ids differ: slot 11 (content_layout) becomes
    // loadingContainer, slot 8 (search_bar) becomes loadingLayout and slot 1 (title_status)
    // becomes the status bar view. Each cast throws ClassCastException if the view type in the
    // layout changes.
    super(component, terminatorView, 0, (FrameLayout) bindings[11], (FontScaleTextView) bindings[9], (LinearLayout) bindings[12], (ProgressBar) bindings[13], (TextView) bindings[14], (LinearLayout) bindings[8], (ImageButton) bindings[10], (TextView) bindings[5], (ConstraintLayout) bindings[2], (EmptyStatusBarView) bindings[1], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[6], (Barrier) bindings[7]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view under the u3i key, so code holding only the view can
    // look the binding up.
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
