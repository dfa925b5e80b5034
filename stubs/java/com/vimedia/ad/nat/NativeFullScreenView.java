// Stand-in for the vimedia mediation SDK's full-screen native view (ad service, not served by Maven Central): plain views for the ad's parts.
package com.vimedia.ad.nat;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vimedia.ad.common.ADParam;

import ad.view.newyear.NativeAdView;
import ad.view.newyear.NativeMsgData;

public class NativeFullScreenView extends NativeAdView {
    /** Told when the user closes the view. */
    public interface OOO0 {
        void onClose();
    }

    /** The request and the data shown. */
    public ADParam shownParam;
    public NativeMsgData shownData;
    /** Icon, big image, logo, title, description, source, button, close. */
    public final ImageView icon;
    public final ImageView image;
    public final FrameLayout imageFrame;
    public final ImageView logo;
    public final TextView title;
    public final TextView desc;
    public final TextView source;
    public final TextView button;
    public final TextView closeButton;
    /** The loaded icon. */
    public Bitmap iconBitmap;

    private OOO0 closeListener;

    public NativeFullScreenView(Context context) {
        super(context, null);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        icon = new ImageView(context);
        column.addView(icon, new LinearLayout.LayoutParams(120, 120));
        imageFrame = new FrameLayout(context);
        image = new ImageView(context);
        imageFrame.addView(image, new FrameLayout.LayoutParams(-1, -2));
        column.addView(imageFrame);
        logo = new ImageView(context);
        column.addView(logo);
        title = new TextView(context);
        column.addView(title);
        desc = new TextView(context);
        column.addView(desc);
        source = new TextView(context);
        column.addView(source);
        button = new TextView(context);
        column.addView(button, new LinearLayout.LayoutParams(-2, -2));
        closeButton = new TextView(context);
        closeButton.setText("X");
        column.addView(closeButton);
        addView(column);
    }

    /** The bitmap scaled to the given size (corner and border sizes are not drawn here). */
    public Bitmap scaleBitmap(Bitmap bitmap, int width, int height, int corner, int border) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public void setOnCloseListener(OOO0 listener) {
        this.closeListener = listener;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (closeListener != null) {
            closeListener.onClose();
        }
    }
}
