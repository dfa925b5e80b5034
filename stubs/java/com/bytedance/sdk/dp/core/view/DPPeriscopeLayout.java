// Stand-in for the content SDK's floating music notes: while started, a note rises from the disc every second.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DPPeriscopeLayout extends FrameLayout {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Adds one note and comes again a second later. */
    public final Runnable addNote = new Runnable() {
        @Override
        public void run() {
            View note = new View(getContext());
            note.setBackgroundColor(Color.WHITE);
            int size = (int) (6 * getResources().getDisplayMetrics().density);
            addView(note, new LayoutParams(size, size));
            note.animate().translationY(-getHeight()).alpha(0F).setDuration(900L)
                    .withEndAction(() -> removeView(note)).start();
            handler.postDelayed(this, 1000L);
        }
    };

    public DPPeriscopeLayout(Context context) {
        this(context, null);
    }

    public DPPeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        handler.removeCallbacks(addNote);
        handler.post(addNote);
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }

    /** Stops a note where it is. */
    public void stopNote(View note) {
        note.animate().cancel();
    }
}
