package app.binding.layout;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tz.gg.pipe.view.loadingstate.SwipeRefreshLoadingStateLayout;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {
    public static final int UNUSED_ID = 0;
    public final RecyclerView itemList;
    public final SwipeRefreshLoadingStateLayout refreshLayout;

    /**
     * Both views come from the subclass's mapped views and stay fixed for the life of the binding.
     */
    public RecyclerRefreshBinding(Object o, View view, int i, RecyclerView recyclerView, SwipeRefreshLoadingStateLayout swipeRefreshLoadingStateLayout) {
        super(o, view, i);
        this.itemList = recyclerView;
        this.refreshLayout = swipeRefreshLoadingStateLayout;
    }
}
