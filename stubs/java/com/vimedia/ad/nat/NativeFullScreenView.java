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
        void OOO0();
    }

    /** The request and the data shown. */
    public ADParam o0000oO;
    public NativeMsgData oO0OOOo_2;
    /** Icon, big image, logo, title, description, source, button, close. */
    public final ImageView o00O0O0o;
    public final ImageView oOO0OO;
    public final FrameLayout oO00Oo0;
    public final ImageView o0O0oo0o;
    public final TextView o0OoOO00;
    public final TextView oo0O0oOO;
    public final TextView O0O000O;
    public final TextView oo0OOoOO;
    public final TextView o0O0oO0O;
    /** The loaded icon. */
    public Bitmap O000O0;

    private OOO0 closeListener;

    public NativeFullScreenView(Context context) {
        super(context, null);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        o00O0O0o = new ImageView(context);
        column.addView(o00O0O0o, new LinearLayout.LayoutParams(120, 120));
        oO00Oo0 = new FrameLayout(context);
        oOO0OO = new ImageView(context);
        oO00Oo0.addView(oOO0OO, new FrameLayout.LayoutParams(-1, -2));
        column.addView(oO00Oo0);
        o0O0oo0o = new ImageView(context);
        column.addView(o0O0oo0o);
        o0OoOO00 = new TextView(context);
        column.addView(o0OoOO00);
        oo0O0oOO = new TextView(context);
        column.addView(oo0O0oOO);
        O0O000O = new TextView(context);
        column.addView(O0O000O);
        oo0OOoOO = new TextView(context);
        column.addView(oo0OOoOO, new LinearLayout.LayoutParams(-2, -2));
        o0O0oO0O = new TextView(context);
        o0O0oO0O.setText("X");
        column.addView(o0O0oO0O);
        addView(column);
    }

    /** The bitmap scaled to the given size (corner and border sizes are not drawn here). */
    public Bitmap oo000(Bitmap bitmap, int width, int height, int corner, int border) {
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
            closeListener.OOO0();
        }
    }
}
