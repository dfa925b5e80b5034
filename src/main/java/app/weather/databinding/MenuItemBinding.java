/*
 * Exposes the icon, value and title views of a cell as fields. The public constructor maps them
 * once from view ids into slots 1 to 3 of a four-element array, and the private one reads them.
 */
package app.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.ahq: one life index cell (icon, value, title). */
public class MenuItemBinding extends ViewDataBinding {
    /**
     * Each slot number must stay below the count of 4 given to mapBindings, because the array is
     * sized by it. A missing id leaves its slot null.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.menu_icon_iv, 1);
        VIEW_IDS.put(R.id.menu_desc_tv, 2);
        VIEW_IDS.put(R.id.menu_title_tv, 3);
    }

    public final ImageView menuIconIv;
    public final TextView menuDescTv;
    public final TextView menuTitleTv;

    public MenuItemBinding(Object component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, VIEW_IDS));
    }

    private MenuItemBinding(Object component, View root, Object[] bindings) {
        super(component, root, 0);
        menuIconIv = (ImageView) bindings[1];
        menuDescTv = (TextView) bindings[2];
        menuTitleTv = (TextView) bindings[3];
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
