/*
 * Abstract data-binding base that keeps three views passed in by a subclass: a plain View stored
 * as confirmButton, a Button and an EditText.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

/**
 * EditButtonBinding — DataBinding base holding a {@link View},
 * a {@link Button} and an {@link EditText}.
 */
public abstract class EditButtonBinding extends ViewDataBinding {

    public EditButtonBinding(Object bindingComponent, View root, int localFieldCount,
            View confirmButton, Button saveButton, EditText inputText) {
        // The base constructor receives the component, the root and the count of observed local
        // fields before the view fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.saveButton = saveButton;
        this.inputText = inputText;
    }

    public final View confirmButton;

    public final Button saveButton;

    public final EditText inputText;
}
