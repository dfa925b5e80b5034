// Stand-in for the content SDK's like button: a click toggles liked and tells the project's listener.
package com.bytedance.sdk.dp.core.view.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import dp.like.anim.LikeButtonListener;

public class DPLikeButton extends ImageView {
    /** True while liked. */
    public boolean oooO0o0O;
    private LikeButtonListener listener;

    public DPLikeButton(Context context) {
        this(context, null);
    }

    public DPLikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        oO0OOOo0();
        setOnClickListener(v -> {
            setLiked(!oooO0o0O);
            if (listener != null) {
                if (oooO0o0O) {
                    listener.onLikeSelected(this);
                } else {
                    listener.onLikeDeselected(this);
                }
            }
        });
    }

    /** Shows the current state. */
    public void oO0OOOo0() {
        setImageResource(oooO0o0O ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        setContentDescription(oooO0o0O ? "liked" : "like");
    }

    public void setLiked(boolean liked) {
        oooO0o0O = liked;
        oO0OOOo0();
    }

    public void setOnLikeListener(LikeButtonListener listener) {
        this.listener = listener;
    }
}
