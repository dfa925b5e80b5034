package app.core.feature.content.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Binding of R.layout.l6q, the news tab host: the loading view shown until the content SDK is ready and the
 * container the SDK's news page goes into.
 */
public class ExecutorDelegate extends ViewDataBinding {
    public final View newsLoadingView;
    public final FrameLayout container;

    public ExecutorDelegate(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.newsLoadingView = root.findViewById(R.id.news_tab_loading);
        this.container = root.findViewById(R.id.zo4);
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
