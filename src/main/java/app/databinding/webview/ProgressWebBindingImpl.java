/*
 * The concrete binding for the web page layout. It has no observed fields and no expressions, so
 * its bind hooks do nothing and it never reports pending work.
 */
package app.databinding.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.web.client.BrowserWebController;

/** The web page layout's binding: maps its views and holds the view model it is given. */
public class ProgressWebBindingImpl extends ProgressWebBinding {

    public ProgressWebBindingImpl(Object component, View root) {
        // Three slots: the root plus the two ids in VIEW_IDS.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, VIEW_IDS));
    }

    private ProgressWebBindingImpl(Object component, View root, Object[] bindings) {
        super(component, root, 0, (WebView) bindings[1], (Button) bindings[2]);
    }

    @Override
    public void setViewModel(BrowserWebController viewModel) {
        // Only stores the controller; no view is updated and no rebind is requested.
        this.viewModel = viewModel;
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
