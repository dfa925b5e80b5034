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
            ConstraintLayout rootLayout, EmptyStatusBarView statusBarView, View emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.iconView = iconView;
        this.titleText = titleText;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.emptyState = new EmptyLayout(emptyView);
    }

    /** The retry view shown when nothing is listed. */
    public static final class EmptyLayout {
        public final View emptyView;

        EmptyLayout(View emptyView) {
            this.emptyView = emptyView;
        }
    }

    public final EmptyLayout emptyState;

    public final ToolbarBinding toolbar;

    public final ImageView iconView;

    public final TextView titleText;

    public final XSwipeRefreshLayout refreshLayout;

    public final XRecyclerView recyclerView;

    public final ConstraintLayout rootLayout;
}
