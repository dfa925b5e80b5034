/*
 * Builds the agreement dialog binding by finding each of its five views by id. The dialog has no
 * bound variables, so binding only sets and clears a dirty mask. mapBindings fills a six-slot
 * array with the root at slot 0 and each mapped id at its listed slot, and the constructor passes
 * those views to the superclass in its parameter order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qq.e.R;

import support.binding.BindingComponent;

public class AgreementDialogBindingImpl extends AgreementDialogBinding {

    public static final SparseIntArray viewIdIndexMap;

    static {
        // Each entry maps a view id to the bindings slot that the constructor reads it from; slots
        // 1 to 5 are all filled this way.
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.title, 1);
        viewIdIndexMap.put(R.id.text2, 2);
        viewIdIndexMap.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.content_bottom, 3);
        viewIdIndexMap.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.agree, 4);
        viewIdIndexMap.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.disagree, 5);
    }

    public final ConstraintLayout rootLayout;

    /**
     * -1 keeps hasPendingBindings true until invalidateAll sets the flags to 0x2.
     */
    public long dirtyFlags = -1;

    public AgreementDialogBindingImpl(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndexMap));
    }

    private AgreementDialogBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (Barrier) bindings[3]
                , (Button) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the R.id.u3i key.
        root.setTag(net.ksandroidtyb.fgfctsspeed.cmx.R.id.u3i, this);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a change is never reported.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so clearing the flags is the whole bind, and
        // hasPendingBindings then returns false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
