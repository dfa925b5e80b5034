/*
 * Binds a web page layout whose bottom bar and progress bar react to two observed values at local
 * field ids 0 and 1. onFieldChange sets dirty bit 0x1 for the progress value or 0x2 for the
 * visibility value, and invalidateAll sets 0x8. executeBindings snapshots and clears the flags. It
 * then uses mask 0xd (bits 0x1, 0x4, 0x8) to decide whether to update the progress bar and mask
 * 0xe (bits 0x2, 0x4, 0x8) for the bottom bar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tz.gg.pipe.view.AutoInsetView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.weather.ui.ViewsKt;
import o0OoOO00.O0O000O.oo000OoO_2;
import androidx.databinding.DataBindingComponent;

public class WebPageBinding extends WebPageBinding2 {
  public static final SparseIntArray viewIndexMap;

  static {
    viewIndexMap = new SparseIntArray();
    // Slots 1 and 2 have no entry here, so mapBindings fills them from layout tags, the same way
    // it finds slot 0.
    viewIndexMap.put(R.id.r2o, 3);
    viewIndexMap.put(R.id.j2k, 4);
    viewIndexMap.put(R.id.kcl, 5);
    viewIndexMap.put(R.id.webView, 6);
    viewIndexMap.put(R.id.q0q, 7);
  }

  public final ConstraintLayout rootLayout;

  public final ProgressBar progressBar;

  public long dirtyFlags = -1L;

  public WebPageBinding(final DataBindingComponent component, final View terminatorView) {
    this(component, terminatorView, ViewDataBinding.mapBindings(component, terminatorView, 8, null, viewIndexMap));
  }

  // Receives the views collected once by mapBindings, indexed as in viewIndexMap.
  private WebPageBinding(final DataBindingComponent component, final View terminatorView, final Object[] bindings) {
    // The 2 tells ViewDataBinding to track two observable local fields, the ids 0 and 1 handled in
    // onFieldChange.
    super(component, terminatorView, 2, (AutoInsetView) bindings[3], (LinearLayout) bindings[2], (Button) bindings[7], (Toolbar) bindings[4], (FrameLayout) bindings[5], (WebView) bindings[6]);
    this.bottomBar.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar = (ProgressBar) bindings[1];
    this.progressBar.setTag(null);
    terminatorView.setTag(R.id.u3i, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x8L;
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
    switch (localFieldId) {
      case 0 :
        return onChangeProgressBarProgress((oo000OoO_2) object, fieldId);
      case 1 :
        return onChangeProgressBarVisible((oo000OoO_2) object, fieldId);
    }
    return false;
  }
  /**
   * Marks bit 0x1 only when fieldId is 0; a change to any single property returns false, so no
   * rebind follows from it.
   */
  private boolean onChangeProgressBarProgress(oo000OoO_2 ProgressBarProgress, int fieldId) {
    // fieldId 0 stands for every property of the observed value
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProgressBarVisible(oo000OoO_2 ProgressBarVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean bottomBarFlag = true;
    int progressBarProgressValue = 0;
    boolean progressBarFlag;

    // When none of bits 0x1 to 0x8 is set, both flags end up false and no view is touched below.
    if ((dirtyFlags & 0xfL) != 0) {
      if ((dirtyFlags & 0xdL) != 0) {
        // Drops any observer on local field 0 and reads its value as null, which safeUnbox turns
        // into 0.
        updateLiveDataRegistration(0, null);
        progressBarProgressValue = ViewDataBinding.safeUnbox((Integer) null);
        progressBarFlag = true;
      } else {
        progressBarProgressValue = 0;
        progressBarFlag = false;
      }
      if ((dirtyFlags & 0xeL) != 0) {
        updateLiveDataRegistration(1, null);
      } else {
        bottomBarFlag = false;
      }
    } else {
      bottomBarFlag = false;
      progressBarFlag = false;
    }
    // For example, after invalidateAll the flags are 0x8, which matches both masks. The bottom bar
    // and the progress bar each get true passed to setViewHidden, and the progress bar gets
    // progress 0.
    if ((dirtyFlags & 0xeL) != 0) {
        ViewsKt.setViewHidden(this.bottomBar, bottomBarFlag);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        this.progressBar.setProgress(progressBarProgressValue);
        ViewsKt.setViewHidden(this.progressBar, progressBarFlag);
    }
  }
}
