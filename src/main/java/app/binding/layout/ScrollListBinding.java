/*
 * Abstract data-binding base for a list screen that keeps the root ConstraintLayout, the
 * RecyclerView and a TextView named emptyText.
 */
package app.binding.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollListBinding extends ViewDataBinding {
    public static final int UNUSED_ID = 0;
    public final ConstraintLayout rootLayout;
    public final RecyclerView itemList;
    public final TextView emptyText;

    /**
     * The second TextView, not the first, becomes emptyText. The three fields are set after
     * ViewDataBinding receives o, view and i.
     */
    public ScrollListBinding(Object o, View view, int i, ConstraintLayout constraintLayout, TextView textView, ImageView imageView, RecyclerView recyclerView, TextView textView2) {
        super(o, view, i);
        this.rootLayout = constraintLayout;
        this.itemList = recyclerView;
        this.emptyText = textView2;
    }
}
