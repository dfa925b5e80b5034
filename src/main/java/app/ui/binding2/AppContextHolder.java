/*
 * Abstract data binding base for item_product_card, holding its name and title texts, the images
 * container and three image views as final fields. The static inflate method obtains the concrete
 * binding from the data binding library, and AppContextHolderImpl fills the fields from the mapped
 * views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * AppContextHolder — DataBinding base of the product card row (a name, a title and three images).
 */
public abstract class AppContextHolder extends ViewDataBinding {

    public final TextView nameText;

    public final TextView titleText;

    public final LinearLayout imagesContainer;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public AppContextHolder(Object bindingComponent, View root, int localFieldCount, TextView nameText, TextView titleText,
                            LinearLayout imagesContainer, ImageView firstImage, ImageView secondImage, ImageView thirdImage) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.titleText = titleText;
        this.imagesContainer = imagesContainer;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    /**
     * Goes through ViewDataBinding.inflateInternal with no binding component. The binding the
     * library creates for item_product_card must extend this class to satisfy the inferred return
     * type.
     */
    public static AppContextHolder inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_product_card, root, attachToRoot, null);
    }
}
