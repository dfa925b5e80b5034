package app.ui.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Binding of R.layout.b9u, the hot-news list page (and of R.layout.szc, the single news list, without back icon and title): back icon, title, the refresh layout with its list and the
 * retry view shown when nothing is listed (the layout has no toolbar, content or status bar views).
 */
public class EmptyRefreshBindingImpl extends EmptyRefreshBinding {
    public EmptyRefreshBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, null, root.findViewById(R.id.hot_list_back), null,
                root.findViewById(R.id.hot_list_title), root.findViewById(R.id.hot_list_refresh),
                root.findViewById(R.id.hot_list_recycler), null, null, root.findViewById(R.id.hot_list_empty));
    }

    // The layout binds no variables: nothing is ever pending.
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
