// Stand-in helper shared by the GDT and Baidu ad SDK stand-ins (ad services, not served by Maven Central): the
// placeholder ad that the GDT splash and express views and the Baidu video view draw, a solid view that says Ad,
// with a small close control; taps on it go to the given listeners.
package com.qq.e.comm.util;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdPlaceholder {
    private AdPlaceholder() {
    }

    /** The ad view (child 0 is the label "Ad"; child 1, when close is given, is the close control). */
    public static FrameLayout create(ViewGroup parent, View.OnClickListener click, View.OnClickListener close) {
        FrameLayout ad = new FrameLayout(parent.getContext());
        ad.setBackgroundColor(Color.DKGRAY);
        ad.addView(label(ad, "Ad", Color.WHITE), new FrameLayout.LayoutParams(-1, -1));
        ad.setOnClickListener(click);
        if (close != null) {
            TextView x = label(ad, "X", Color.BLACK);
            x.setBackgroundColor(Color.LTGRAY);
            x.setOnClickListener(close);
            ad.addView(x, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        parent.addView(ad, new ViewGroup.LayoutParams(-1, -1));
        return ad;
    }

    public static void remove(View ad) {
        if (ad != null && ad.getParent() instanceof ViewGroup) {
            ((ViewGroup) ad.getParent()).removeView(ad);
        }
    }

    private static TextView label(View ad, String text, int color) {
        TextView view = new TextView(ad.getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
