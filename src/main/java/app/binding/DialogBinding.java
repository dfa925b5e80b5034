/*
 * Holds a dialog layout's five typed views as final fields, set once by the subclass that finds
 * them. The base class receives the component, root and field count unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * The layout's typed views, in the order its generated subclass hands them in: four texts and an
 * image.
 */
public abstract class DialogBinding extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final AppCompatImageView imageView;
    public final TextView lastText;

    /**
     * The arguments are stored in the order given, with no check. A subclass that passes them in
     * another order puts each view under the wrong name.
     */
    public DialogBinding(Object bindingComponent, View root, int localFieldCount, TextView firstText,
            TextView secondText, TextView thirdText, AppCompatImageView imageView, TextView lastText) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.imageView = imageView;
        this.lastText = lastText;
    }
}
