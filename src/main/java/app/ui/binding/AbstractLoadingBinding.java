/*
 * Base binding for a loading page that keeps references to a content container, a loading layout
 * with its progress bar and text, and a status text. Subclasses look these views up and pass them
 * in, and the constructor forwards obj, the root view and the observed-field count i to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.vellafen.openlib.widget.EmptyStatusBarView;

public abstract class AbstractLoadingBinding extends ViewDataBinding {

    public final FrameLayout contentContainer;
    public final LinearLayout loadingLayout;
    public final ProgressBar loadingProgress;
    public final TextView loadingText;
    public final TextView statusText;

    public AbstractLoadingBinding(Object obj,
                                  View view,
                                  int i,
                                  FrameLayout contentContainer,
                                  LinearLayout loadingLayout,
                                  ProgressBar loadingProgress,
                                  TextView loadingText,
                                  EmptyStatusBarView statusView,
                                  ConstraintLayout titleLayout,
                                  TextView statusText
                                  ) {
        // The count i must match the observed fields the subclass registers; LoadingPageBinding
        // passes 0.
        super(obj, view, i);
        this.contentContainer = contentContainer;
        this.loadingLayout = loadingLayout;
        this.loadingProgress = loadingProgress;
        this.loadingText = loadingText;
        this.statusText = statusText;
    }
}
