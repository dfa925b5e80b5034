/*
 * Exposes the agree and disagree buttons and the description text of the agreement dialog through
 * fields and getters. inflate builds the dialog from R.layout.agreement_dialog into an
 * AgreementDialogBindingImpl.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

public abstract class AgreementDialogBinding extends ViewDataBinding {

    public static final int NONE = 0;

    @NonNull
    public final Button agree;
    @NonNull
    public final Button disagree;
    @NonNull
    public final TextView text2;

    /** Inflates the agreement dialog layout (R.layout.agreement_dialog) into its binding. */
    public static AgreementDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The root is added by hand when
        // attachToParent is set, so the returned binding always wraps the layout's own root.
        View root = inflater.inflate(net.ksandroidtyb.fgfctsspeed.cmx.R.layout.agreement_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AgreementDialogBindingImpl(null, root);
    }

    /** The agree, disagree and text views under the names the dialog reads. */
    public Button getAgreeButton() {
        return agree;
    }

    public Button getDisagreeButton() {
        return disagree;
    }

    public TextView getDescriptionView() {
        return text2;
    }

    /**
     * Takes the views in the order the generated subclass reads them from its bindings array:
     * agree, barrier, disagree, text2, title.
     */
    public AgreementDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button agree
        , Barrier contentBottom
        , Button disagree
        , TextView text2
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agree = agree;
        this.disagree = disagree;
        this.text2 = text2;
    }
}
