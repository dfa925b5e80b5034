package app.databinding.webview;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarOnlyBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final Toolbar toolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    public ToolbarOnlyBinding(Object component, View root, int index0, Toolbar toolbar) {
        super(component, root, index0);
        this.toolbar = toolbar;
    }
}
