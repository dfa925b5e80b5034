/*
 * Abstract binding for a gold reward panel. It keeps a title, an action button, an amount text and
 * a MySelfGoldView, all passed in by a subclass. Two extra fields point to the same amount and
 * title views, and circleProgressbar is a mutable field that the constructor leaves null.
 */
package app.ui.binding.generated;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.MySelfGoldView;

public abstract class GoldPanelBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;

    public final AppCompatTextView titleText;

    public final AppCompatButton actionButton;

    public final AppCompatTextView amountText;

    public final MySelfGoldView goldView;

    /** The amount text and the title under the names the gold dialog reads them by. */
    public final AppCompatTextView subtitleView;

    /**
     * Holds the same object as titleText, so setting text through either name changes one view.
     */
    public final AppCompatTextView titleView;

    /** The countdown ring; the layout's binding class finds it. */
    public ProgressBar circleProgressbar;

    static {
        DEFAULT_ID = 0;
    }

    public GoldPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleText,
            AppCompatImageView iconImage, AppCompatButton actionButton, AppCompatTextView amountText,
            AppCompatTextView descText, MySelfGoldView goldView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.amountText = amountText;
        this.goldView = goldView;
        // Assigned from the same argument as amountText rather than from a separate view.
        this.subtitleView = amountText;
        this.titleView = titleText;
    }
}
