package app.ui.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.qjm, the hot-news widget's input page: the text, its save and search buttons. */
public class EditButtonBindingImpl extends EditButtonBinding {
    public EditButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.hot_input_confirm),
                root.findViewById(R.id.hot_input_save), root.findViewById(R.id.hot_input_text));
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
