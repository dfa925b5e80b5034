/*
 * Holds the buttons, list and text views of the welcome dialog's list layout along with the
 * LinkTextViewModel item bound to it. inflate builds that layout into a ListFragmentBindingImpl.
 * Subclasses supply setItem, and getItem reads mItem back.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.startup.lifecycle.callback.link.LinkTextViewModel;

public abstract class ListFragmentBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public LinkTextViewModel mItem;
    @NonNull
    public final Button leftButton;
    @NonNull
    public final Button rightButton;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    /**
     * The text views arrive under their layout names: statusText3 is stored as titleView and
     * statusText4 as subtitleView.
     */
    public ListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button leftButton
        , Barrier barrier
        , Button rightButton
        , RecyclerView listView
        , TextView statusText3
        , TextView statusText2
        , TextView statusText4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.listView = listView;
        this.titleView = statusText3;
        this.subtitleView = statusText4;
    }

    /**
     * getItem returns mItem as it is. This class never assigns it, so it is null until set
     * elsewhere.
     */
    public abstract void setItem(@Nullable LinkTextViewModel item);

    @Nullable
    public LinkTextViewModel getItem() {
        return mItem;
    }

    /** The text view of the linked text, under the name the welcome dialog reads. */
    public TextView getContentText() {
        return subtitleView;
    }

    /** Inflates the welcome dialog's layout (R.layout.list_fragment) into its binding. */
    public static ListFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding by hand gives the parent's layout params to the view
        // while the binding still wraps the layout's own root.
        View root = inflater.inflate(net.ksandroidtyb.fgfctsspeed.cmx.R.layout.list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ListFragmentBindingImpl(null, root);
    }
}
