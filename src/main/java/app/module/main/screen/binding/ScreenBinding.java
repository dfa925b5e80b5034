/*
 * Abstract binding for a scrolling screen. It keeps its back icon, an included ListBinding as
 * headerBar, the body container, the NestedScrollView and the wallet view, and subclasses must
 * implement bindViewModel for a PagePresenter. The inputCodeView and header arguments are accepted
 * but not stored.
 */
package app.module.main.screen.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.header.CommonUserWalletView;
import com.tz.gg.pipe.view.AutoInsetView;

public abstract class ScreenBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final AppCompatImageView backIcon;
    /**
     * This is a nested binding rather than a view, so a subclass must pass the lifecycle owner,
     * invalidation and execution on to it.
     */
    public final ListBinding headerBar;
    public final RelativeLayout container;
    public final NestedScrollView scrollView;
    public final CommonUserWalletView walletView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                         AppCompatImageView backIcon, ListBinding spinnerDrop, RelativeLayout rlBody,
                         AutoInsetView inputCodeView, NestedScrollView scrollView, RelativeLayout header,
                         CommonUserWalletView walletView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.headerBar = spinnerDrop;
        this.container = rlBody;
        this.scrollView = scrollView;
        this.walletView = walletView;
    }

    public abstract void bindViewModel(app.presenter.PagePresenter viewModel);


}
