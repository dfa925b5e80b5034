// Stand-in for the vimedia mediation SDK's NativeMsgView (ad service, not served by Maven Central): a plain frame that holds the ad's views
// (logo, image, texts and the network's media view when the data has one), laid out at the size and place of its param.
package com.vimedia.ad.nat;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vimedia.ad.common.ADParam;

import java.util.ArrayList;

import ad.view.newyear.NativeAdView;
import ad.view.newyear.NativeMsgData;

public class NativeMsgView extends NativeAdView {
    /** Told when the user closes the view. */
    public interface OOO0 {
        void onClose();
    }

    /** The action button's text. */
    public final TextView button;
    /** Title and description. */
    public final TextView title;
    public final TextView desc;
    /** Logo, image and blurred copy views, and the copy's frame. */
    public final ImageView o0O0oo0o;
    public final ImageView oo0O0oOO;
    public final ImageView o0O0oO0O;
    public final View oOOO0OO0;
    /** Whether the big image is shown over a blurred copy. */
    public boolean oo0oo0O0;
    public Bitmap O000O0;
    public Bitmap ooOO00o0;
    /** The data shown. */
    public NativeMsgData shownData;

    private OOO0 closeListener;
    private final LinearLayout column;

    public NativeMsgView(Context context, Object data, int type, Object param) {
        super(context, data instanceof NativeMsgData ? (NativeMsgData) data : null);
        oo0oo0O0 = type == 1;
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        o0O0oo0o = new ImageView(context);
        column.addView(o0O0oo0o);
        oo0O0oOO = new ImageView(context);
        column.addView(oo0O0oOO);
        o0O0oO0O = new ImageView(context);
        column.addView(o0O0oO0O);
        oOOO0OO0 = o0O0oO0O;
        oOOO0OO0.setVisibility(View.GONE);
        title = new TextView(context);
        column.addView(title);
        desc = new TextView(context);
        column.addView(desc);
        button = new TextView(context);
        column.addView(button);
        addView(column);
    }

    /** Shows the data's texts and the given images, at the size and place the param names (width, height, x, y). */
    public void showData(NativeData data, ADParam param, ArrayList<Bitmap> bitmaps) {
        if (param != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(param.getIntValue("width"), param.getIntValue("height"));
            params.leftMargin = param.getIntValue("x");
            params.topMargin = param.getIntValue("y");
            setLayoutParams(params);
        }
        if (data instanceof NativeMsgData) {
            shownData = (NativeMsgData) data;
        }
        if (data != null) {
            title.setText(data.getTitle() == null ? "" : data.getTitle());
            desc.setText(data.getDesc() == null ? "" : data.getDesc());
            button.setText(data.getButtonText() == null ? "" : data.getButtonText());
            o0O0oo0o.setImageBitmap(data.mLogoBitmap);
            View media = data.getMediaView();
            if (media != null && media.getParent() != column) {
                if (media.getParent() != null) {
                    ((android.view.ViewGroup) media.getParent()).removeView(media);
                }
                column.addView(media);
            }
        }
        if (bitmaps != null && !bitmaps.isEmpty()) {
            O000O0 = bitmaps.get(0);
            oo0O0oOO.setImageBitmap(O000O0);
        }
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
