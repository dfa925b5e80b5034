// Stand-in for the content SDK's like button: a click toggles liked and tells the project's listener.
package com.bytedance.sdk.dp.core.view.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import dp.like.anim.LikeButtonListener;

public class DPLikeButton extends ImageView {
    /** True while liked. */
    public boolean liked;
    private LikeButtonListener listener;

    public DPLikeButton(Context context) {
        this(context, null);
    }

    public DPLikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateImage();
        setOnClickListener(v -> {
            setLiked(!liked);
            if (listener != null) {
                if (liked) {
                    listener.onLikeSelected(this);
                } else {
                    listener.onLikeDeselected(this);
                }
            }
        });
    }

    /** Shows the current state. */
    public void updateImage() {
        setImageResource(liked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        setContentDescription(liked ? "liked" : "like");
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        updateImage();
    }

    public void setOnLikeListener(LikeButtonListener listener) {
        this.listener = listener;
    }
}
