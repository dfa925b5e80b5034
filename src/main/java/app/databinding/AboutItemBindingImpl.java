/*
 * Binds an AboutInfo entry to an about-list row. setAboutInfo stores the entry, marks it dirty and
 * requests a rebind; executeBindings, run later by the data binding framework, copies the title
 * and summary into the text views and hides the icon or the title depending on the entry type. A
 * long bit mask guarded by this object's lock records what changed: bit 0x1 for a new AboutInfo
 * and bit 0x2 for invalidate-all. The views come from mapBindings, which fills a five-slot array
 * from the layout's binding tags and from the id in viewIdIndexMap.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.vellafen.openlib.ui.about.AboutFragment;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.weather.ui.ViewsKt;
import support.adapters.TextBindingAdapter;
import support.binding.BindingComponent;

public class AboutItemBindingImpl extends AboutItemBinding {

    /**
     * Maps R.id.ugg to slot 4 of the bindings array. mapBindings fills the other slots from the
     * layout's binding tags, and slot 0 is the root.
     */
    public static final SparseIntArray viewIdIndexMap;

    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.ugg, 4);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1, with every bit set, so the binding reports pending work even before the
     * constructor's invalidateAll narrows it to 0x2.
     */
    public long dirtyFlags = -1;

    public AboutItemBindingImpl(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndexMap));
    }

    private AboutItemBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (Barrier) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                );
        // Clears the binding tags that mapBindings has already read. The root instead gets this
        // binding stored under the R.id.u3i key.
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(R.id.u3i, this);
        // Schedules the first full bind, so the views get the null-item state (texts set from
        // null, nothing hidden) once executeBindings runs.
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
            // Replaces the flags rather than ORing them. Bit 0x2 alone is enough, because
            // executeBindings treats 0x1 and 0x2 alike through the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields exist and there is never a change to
        // react to.
        return false;
    }

    @Override
    public void setAboutInfo(@Nullable AboutFragment.AboutInfo aboutInfo) {
        this.mAboutInfo = aboutInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the generated property id 12 before the rebind is
        // queued.
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock. A setAboutInfo that arrives while views are
        // being updated then sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.CharSequence aboutInfoSummary = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxAboutInfoTypeEqual1 = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxAboutInfoTypeEqual2 = false;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxAboutInfoTitle = null;
        int aboutInfoType = 0;
        AboutFragment.AboutInfo aboutInfo = this.mAboutInfo;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null AboutInfo leaves type 0 and a null title and summary, so neither view is
                // hidden and both texts are set from null.
                if (aboutInfo != null) {
                    // read aboutInfo.summary
                    aboutInfoSummary = aboutInfo.summary;
                    // read aboutInfo.type
                    aboutInfoType = aboutInfo.getType();
                    // read aboutInfo.title
                    androidXDatabindingViewDataBindingSafeUnboxAboutInfoTitle = aboutInfo.title;
                }

                // Example: type 2 makes Equal2 true, so the icon is hidden and the title stays
                // visible. Type 1 hides the title and keeps the icon, and any other type hides
                // neither.
                androidXDatabindingViewDataBindingSafeUnboxAboutInfoTypeEqual1 = (aboutInfoType == 1);
                androidXDatabindingViewDataBindingSafeUnboxAboutInfoTypeEqual2 = (aboutInfoType == 2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewsKt.setViewHidden(this.iconView, androidXDatabindingViewDataBindingSafeUnboxAboutInfoTypeEqual2);
            TextBindingAdapter.setText(this.titleView, androidXDatabindingViewDataBindingSafeUnboxAboutInfoTitle);
            ViewsKt.setViewHidden(this.titleView, androidXDatabindingViewDataBindingSafeUnboxAboutInfoTypeEqual1);
            TextBindingAdapter.setText(this.subtitleView, aboutInfoSummary);
        }
    }
}
