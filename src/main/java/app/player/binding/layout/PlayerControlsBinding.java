/*
 * Binds the player controls layout to BasePlayerBinding's fields. The constructor maps the root's
 * views into a ten-slot array using sViewsWithIds and passes the slots to the base constructor by
 * position, so each id's index decides which field it fills. invalidateAll marks the binding dirty
 * and requests a rebind; executeBindings only clears the flag because nothing is bound.
 */
package app.player.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import support.binding.BindingComponent;

public class PlayerControlsBinding extends BasePlayerBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds R.id.content_layout here, so the ids shared with ControlsBinding land at
        // other indices. For example, R.id.zo4 is slot 2 here but slot 1 there.
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.zo4, 2);
        sViewsWithIds.put(R.id.zp6, 3);
        sViewsWithIds.put(R.id.s76, 4);
        sViewsWithIds.put(R.id.ut5, 5);
        sViewsWithIds.put(R.id.dib, 6);
        sViewsWithIds.put(R.id.otf, 7);
        sViewsWithIds.put(R.id.iyl, 8);
        sViewsWithIds.put(R.id.x_k, 9);
    }

    public PlayerControlsBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private PlayerControlsBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced by position: slot 8 (R.id.iyl) becomes playPauseButton, slot 2 (R.id.zo4)
        // playerFrame, slot 6 (R.id.dib) loadingLottie and slot 0 the root layout.
        super(bindingComponent, root, 0, (TextView) bindings[7], (ImageButton) bindings[8], (TextView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[9], (LottieAnimationView) bindings[6], (TextView) bindings[4], (FrameLayout) bindings[2], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0]);
        mDirtyFlags = -1L;
        rootLayout.setTag(null);
        root.setTag(R.id.u3i, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
}
