/*
 * Binds an AboutInfo to the about page header: the title and summary go into two text views, and
 * the title is hidden when the entry's type is 1. Setting the item sets bit 0x1 in a lock-guarded
 * dirty mask and requests a rebind, while invalidateAll uses bit 0x2. executeBindings refreshes
 * all bound views when either bit is set. The list, the view under R.id.ikb and the layout under
 * R.id.tg6 are found through viewIdIndexMap and only handed to the superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vellafen.openlib.ui.about.AboutFragment;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.weather.ui.ViewsKt;
import support.adapters.TextBindingAdapter;
import support.binding.BindingComponent;

public class AboutPageBindingImpl extends AboutBinding {

    public static final SparseIntArray viewIdIndexMap;

    static {
        viewIdIndexMap = new SparseIntArray();
        // These ids fill slots 3 to 5 of the six-slot bindings array. Slot 0 is the root, and
        // slots 1 and 2 come from binding tags.
        viewIdIndexMap.put(R.id.list, 3);
        viewIdIndexMap.put(R.id.ikb, 4);
        viewIdIndexMap.put(R.id.tg6, 5);
    }

    public final ConstraintLayout rootLayout;

    /**
     * -1 keeps every bit pending until the constructor's invalidateAll sets the flags to 0x2.
     */
    public long dirtyFlags = -1;

    public AboutPageBindingImpl(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndexMap));
    }

    private AboutPageBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[5]
                , (View) bindings[4]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tags left on the bound views once mapBindings has read them.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(R.id.u3i, this);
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
        return false;
    }

    @Override
    public void setAboutInfo(@Nullable AboutFragment.AboutInfo aboutInfo) {
        this.mAboutInfo = aboutInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the generated id 4 before queuing the rebind.
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a concurrent setAboutInfo either lands in
        // this snapshot or sets new bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.String androidXDatabindingViewDataBindingSafeUnboxAboutInfoTitle = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxAboutInfoTypeEqual1 = false;
        int aboutInfoType = 0;
        java.lang.CharSequence aboutInfoSummary = null;
        AboutFragment.AboutInfo aboutInfo = this.mAboutInfo;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no item, the type stays 0, so the title stays visible and both texts are
                // set from null.
                if (aboutInfo != null) {
                    // read aboutInfo.summary
                    aboutInfoSummary = aboutInfo.summary;
                    // read aboutInfo.type
                    aboutInfoType = aboutInfo.getType();
                    // read aboutInfo.title
                    androidXDatabindingViewDataBindingSafeUnboxAboutInfoTitle = aboutInfo.title;
                }

                // Only type 1 matters here. For example, type 1 passes true to setViewHidden for
                // the title, while type 2 passes false.
                androidXDatabindingViewDataBindingSafeUnboxAboutInfoTypeEqual1 = (aboutInfoType == 1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.titleView, androidXDatabindingViewDataBindingSafeUnboxAboutInfoTitle);
            ViewsKt.setViewHidden(this.titleView, androidXDatabindingViewDataBindingSafeUnboxAboutInfoTypeEqual1);
            TextBindingAdapter.setText(this.subtitleView, aboutInfoSummary);
        }
    }
}
