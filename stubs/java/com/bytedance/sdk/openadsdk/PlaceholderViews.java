// Stand-in for the Pangle ad SDK's ad views (ad service, not served by Maven Central): the placeholder every
// loaded ad shows, a solid block that says "Ad", and the small close control beside it. Nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class PlaceholderViews {
    /** The kind of action a tap on the ad leads to: unknown, as the placeholder leads nowhere. */
    static final int INTERACTION_TYPE = -1;

    private PlaceholderViews() {
    }

    static TextView ad(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(0xFFFFC107);
        view.setMinHeight(dp(context, 50));
        return view;
    }

    /** The placeholder with a close control in its top right corner. */
    static FrameLayout withClose(Context context, View ad, View.OnClickListener onClose) {
        FrameLayout frame = new FrameLayout(context);
        frame.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("×");
        close.setGravity(Gravity.CENTER);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0xFF424242);
        close.setContentDescription("close");
        close.setOnClickListener(onClose);
        int size = dp(context, 24);
        frame.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        return frame;
    }

    static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Runs once when the view is first on screen (now, if it already is). */
    static void onShown(final View view, final Runnable shown) {
        if (view.isAttachedToWindow()) {
            view.post(shown);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                shown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
