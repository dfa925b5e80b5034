package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.refresh.XSwipeRefreshLayout;
import app.ui.binding.generated.ToolbarBinding;
import androidx.appcompat.widget.refresh.recycler.XRecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base with an included {@code ToolbarBinding}, an
 * {@code XSwipeRefreshLayout}, an {@code XRecyclerView} and a root layout.
 */
public abstract class RefreshRecyclerBinding extends ViewDataBinding {

    public RefreshRecyclerBinding(Object bindingComponent, View root, int localFieldCount,
            ToolbarBinding toolbar, XSwipeRefreshLayout refreshLayout,
            XRecyclerView recyclerView, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

    public final ToolbarBinding toolbar;

    public final XSwipeRefreshLayout refreshLayout;

    public final XRecyclerView recyclerView;

    public final ConstraintLayout rootLayout;
}
