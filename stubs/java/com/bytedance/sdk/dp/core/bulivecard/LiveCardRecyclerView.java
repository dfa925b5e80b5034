// Stand-in for the content SDK's live card list: a RecyclerView that keeps which card is playing its live preview (no live stream is played).
package com.bytedance.sdk.dp.core.bulivecard;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LiveCardRecyclerView extends RecyclerView {
    /** The position of the card that plays, or -1. */
    public int currentPosition = -1;
    public boolean playing;
    /** True until the first card has been started after a (re)load. */
    public boolean init;

    public LiveCardRecyclerView(Context context) {
        this(context, null);
    }

    public LiveCardRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    /** True when the item view is wholly on screen. */
    public boolean isFullyVisible(View itemView) {
        Rect rect = new Rect();
        return itemView.getLocalVisibleRect(rect) && rect.height() == itemView.getHeight();
    }

    /** Starts the card at the position. */
    public void play(int position) {
        startPlay(position);
    }

    public void startPlay(int position) {
        currentPosition = position;
        playing = position >= 0;
    }

    public void stopPlay(int position, boolean keepPosition) {
        if (position == currentPosition) {
            playing = false;
            if (!keepPosition) {
                currentPosition = -1;
            }
        }
    }
}
