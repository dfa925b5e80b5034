/*
 * Abstract binding for a wallet header layout. From the four views a subclass passes in, it keeps
 * the root ConstraintLayout, a title view and a CommonUserWalletView.
 */
package app.ui.binding.generated;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.header.CommonUserWalletView;
import com.tz.gg.pipe.view.AutoInsetView;

public abstract class WalletBaseBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatTextView titleView;

  public final CommonUserWalletView walletView;

  /**
   * The fields are assigned after ViewDataBinding's setup and, being final, are never reassigned.
   */
  public WalletBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoInsetView insetView, ConstraintLayout rootLayout, AppCompatTextView titleView,
      CommonUserWalletView walletView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.walletView = walletView;
  }
}
