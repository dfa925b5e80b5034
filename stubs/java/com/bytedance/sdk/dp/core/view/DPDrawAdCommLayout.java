// Stand-in for the content SDK's side column of a draw-feed ad page: the advertiser's avatar, a "more" button and the turning music icon.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.draw.comment.DrawAdapter;

public class DPDrawAdCommLayout extends LinearLayout {
    public final DPCircleImage avatarView;
    public final TextView moreView;
    public final DPMusicLayout musicLayout;
    public final DPMarqueeView marqueeView;
    public DrawAdapter.DrawHolderHost clickListener;

    public DPDrawAdCommLayout(Context context) {
        this(context, null);
    }

    public DPDrawAdCommLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        avatarView = new DPCircleImage(context);
        avatarView.setBackgroundColor(Color.LTGRAY);
        addView(avatarView, new LayoutParams(size, size));
        moreView = new TextView(context);
        moreView.setText("...");
        moreView.setTextColor(Color.WHITE);
        moreView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.showDrawDialog(v, null);
            }
        });
        addView(moreView, new LayoutParams(size, size));
        musicLayout = new DPMusicLayout(context);
        addView(musicLayout, new LayoutParams(size, size));
        marqueeView = new DPMarqueeView(context);
        marqueeView.setTextColor(Color.WHITE);
        addView(marqueeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setClickDrawListener(DrawAdapter.DrawHolderHost listener) {
        clickListener = listener;
    }

    public DPCircleImage getAvatarView() {
        return avatarView;
    }

    public ImageView getMusicImgView() {
        return musicLayout.getIconView();
    }

    public void setMarqueeVisible(boolean visible) {
        marqueeView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Starts the music icon and the title. */
    public void startMusic() {
        musicLayout.startRotate();
        marqueeView.startScroll();
    }

    /** Stops them. */
    public void stopMusic() {
        musicLayout.stopRotate();
        marqueeView.stopScroll();
    }

    /** Keeps the column the given dp above the page's bottom. */
    public void setBottomMargin(int bottomDp) {
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            lp.bottomMargin = (int) (bottomDp * getResources().getDisplayMetrics().density);
            setLayoutParams(lp);
        }
    }
}
