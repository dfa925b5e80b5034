package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellafen.openlib.widget.EmptyStatusBarView;
import androidx.appcompat.widget.refresh.XSwipeRefreshLayout;
import app.ui.binding.generated.ToolbarBinding;
import androidx.appcompat.widget.refresh.recycler.XRecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base with an included {@code ToolbarBinding}, an icon, a text,
 * an {@code XSwipeRefreshLayout}, an {@code XRecyclerView} and a root layout.
 * The content layout and the status bar view are accepted but not kept.
 */
public abstract class EmptyRefreshBinding extends ViewDataBinding {

    public EmptyRefreshBinding(Object bindingComponent, View root, int localFieldCount,
            ToolbarBinding toolbar, ImageView iconView,
            ConstraintLayout contentLayout, TextView titleText,
            XSwipeRefreshLayout refreshLayout, XRecyclerView recyclerView,
            ConstraintLayout rootLayout, EmptyStatusBarView emptyState) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.iconView = iconView;
        this.titleText = titleText;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

    public final ToolbarBinding toolbar;

    public final ImageView iconView;

    public final TextView titleText;

    public final XSwipeRefreshLayout refreshLayout;

    public final XRecyclerView recyclerView;

    public final ConstraintLayout rootLayout;
}
