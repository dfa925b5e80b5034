package com.app.module.search.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Binding of R.layout.kbs, the search result page: a toolbar, the WebView of the results and a button that
 * loads the pending address again.
 */
public class AdRegistry extends ViewDataBinding {
    public final Toolbar toolbar;
    public final WebView webView;
    public final View confirmButton;

    public AdRegistry(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.toolbar = root.findViewById(R.id.search_result_toolbar);
        this.webView = root.findViewById(R.id.search_result_web);
        this.confirmButton = root.findViewById(R.id.search_result_retry);
    }

    // The layout binds no variables: nothing is ever pending.
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
    }
}
