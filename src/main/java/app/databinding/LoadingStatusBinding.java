/*
 * Holds the six views of a tab's loading screen, among them a progress bar, a message text and an
 * EmptyStatusBarView. inflate builds R.layout.loading_status into a StatusBarBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.vellafen.openlib.widget.EmptyStatusBarView;

public abstract class LoadingStatusBinding extends ViewDataBinding {

    public static final int NONE = 0;

    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final EmptyStatusBarView statusBar;

    /** Inflates the tab's loading layout (R.layout.loading_status) into its binding. */
    public static LoadingStatusBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. The root is added to it by hand when
        // attachToParent is true, so the binding wraps the layout root.
        View root = inflater.inflate(net.ksandroidtyb.fgfctsspeed.cmx.R.layout.loading_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new StatusBarBinding(null, root);
    }

    /**
     * Each view is stored under the same name it is passed with; the generated subclass decides
     * which layout view fills each parameter.
     */
    public LoadingStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
        , LinearLayout contentLayout
        , ProgressBar progressBar
        , TextView messageView
        , ConstraintLayout rootLayout
        , EmptyStatusBarView statusBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.messageView = messageView;
        this.rootLayout = rootLayout;
        this.statusBar = statusBar;
    }
}
