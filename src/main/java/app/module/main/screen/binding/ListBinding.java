/*
 * Abstract data binding that holds typed views of a list screen: close and back buttons, a
 * RecyclerView, a Lottie animation, a loading icon, a ResidueDegreeView and a hint text view.
 * Subclasses map a layout's views onto the constructor's parameters. Of its ten view arguments
 * only seven are kept; lockIcon, refreshButton and actionButton are not stored.
 */
package app.module.main.screen.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.cpyr.module_lottery.mvvm.view.widgets.ResidueDegreeView;

public abstract class ListBinding extends ViewDataBinding {

    public final FrameLayout closeButton;
    public final AppCompatImageView backButton;
    public final RecyclerView recyclerView;
    public final LottieAnimationView lottieView;
    public final AppCompatImageView loadingIcon;
    public final ResidueDegreeView degreeView;
    public final AppCompatTextView hintView;

    public ListBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleView,
                       FrameLayout closeBtn, AppCompatImageView backButton,
                       AppCompatImageView lockIcon, AppCompatImageView refreshButton,
                       RecyclerView recyclerView, LottieAnimationView lottieView, AppCompatImageView loadingIcon,
                       AppCompatImageView actionButton, ResidueDegreeView degreeView) {
        // ViewDataBinding must be set up before any field is assigned, and localFieldCount is how
        // many observable fields it will track.
        super(bindingComponent, root, localFieldCount);

        this.closeButton = closeBtn;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.lottieView = lottieView;
        this.loadingIcon = loadingIcon;
        this.degreeView = degreeView;
        // titleView is the hint over the spin button.
        this.hintView = titleView;
    }

}
