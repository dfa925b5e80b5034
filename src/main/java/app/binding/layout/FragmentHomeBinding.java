/*
 * Holds the title bar's views as final fields: a back button, three scalable texts and an action
 * frame. A generated subclass sets them once.
 */
package app.binding.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.tz.gg.kits.textscale.TextScaleTextView;

/**
 * The title bar layout's typed views, in the order its generated subclass hands them in.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final TextScaleTextView firstText;
    public final TextScaleTextView secondText;
    public final FrameLayout actionFrame;
    public final TextScaleTextView titleText;

    /**
     * Each argument goes to the field of the same name, in the order given. firstText, secondText
     * and titleText share one type, so swapping them at the call still compiles but puts text in
     * the wrong view.
     */
    public FragmentHomeBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton,
            TextScaleTextView firstText, TextScaleTextView secondText, FrameLayout actionFrame,
            TextScaleTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.firstText = firstText;
        this.secondText = secondText;
        this.actionFrame = actionFrame;
        this.titleText = titleText;
    }
}
