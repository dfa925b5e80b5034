/*
 * Abstract data-binding base exposing one RecyclerView, stored in a public final field after the
 * component, root view and i go to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding2 extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public RecyclerBinding2(Object bindingComponent, View view, int i,  RecyclerView recyclerView) {
		super(bindingComponent, view, i);
		this.recyclerView = recyclerView;

    }
}
