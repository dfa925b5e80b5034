/*
 * Binds one text view to a SearchPresenter. setPresenter stores the presenter and marks bit 0x1,
 * invalidateAll marks bit 0x2, and both request a rebind. executeBindings takes and clears the
 * flags under a lock and, when either bit is set, writes presenter.getText() into titleText.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.fontscale.FontScaleTextView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.feature.settings.ui.item.list.SearchPresenter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class TextScaleBinding extends TextScaleBinding2 {
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  public TextScaleBinding(final DataBindingComponent component, final View terminatorView) {
    // No id map is given, so mapBindings fills both slots from layout tags only: slot 0 is the
    // root and slot 1 the text view.
    this(component, terminatorView, ViewDataBinding.mapBindings(component, terminatorView, 2, null, null));
  }

  // Receives the views collected once by mapBindings.
  private TextScaleBinding(final DataBindingComponent component, final View terminatorView, final Object[] bindings) {
    super(component, terminatorView, 0x0, (FontScaleTextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    terminatorView.setTag(R.id.u3i, this);
    invalidateAll();
  }

  @Override
  public void setPresenter(final SearchPresenter presenter) {
    this.presenter = presenter;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Announces property id 8 to any registered property-change callbacks before the rebind is
    // queued.
    notifyPropertyChanged(8);
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String presenterTitle = null;
    app.feature.settings.ui.item.list.SearchPresenter presenter = this.presenter;

    if ((dirtyFlags & 0x3L) != 0) {
      if (presenter != null) {
        // A null presenter leaves presenterTitle null, so setText receives null; for example,
        // invalidateAll before any setPresenter gives flags 0x2 and passes null to the text view.
        presenterTitle = presenter.getText();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, presenterTitle);
    }
  }
}
