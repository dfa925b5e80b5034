/*
 * Abstract data-binding base typed for a card layout with an image, title, download button, choice
 * icon, a MySelfGoldView, a completion row and a back label. Its constructor forwards only the
 * binding component, root view and local field count to ViewDataBinding.
 */
package app.ui.binding.generated;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.MySelfGoldView;

public abstract class AdRegistry extends ViewDataBinding {
    public AdRegistry(Object bindingComponent, View root, int localFieldCount, AppCompatImageView adChoice, CardView adContainer, AppCompatButton adDownload, AppCompatImageView adImg, ConstraintLayout adLayout, AppCompatTextView adTitle, LinearLayout completeLayout, MySelfGoldView customGold, AppCompatTextView tvBack) {
        super(bindingComponent, root, localFieldCount);
    }
}
