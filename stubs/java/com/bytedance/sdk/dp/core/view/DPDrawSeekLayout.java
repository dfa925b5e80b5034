// Stand-in for the content SDK's draw-feed seek bar layout: a SeekBar whose progress follows the video.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

public class DPDrawSeekLayout extends FrameLayout {
    public final SeekBar seekBar;
    public int style;

    public DPDrawSeekLayout(Context context) {
        this(context, null);
    }

    public DPDrawSeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setSeekBarStyle(int style) {
        this.style = style;
    }

    public void setMax(int max) {
        seekBar.setMax(max);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    /** Whether the bar shows as being dragged (full height) or as the thin progress line. */
    public void oo0O0o0O(boolean dragging) {
        seekBar.setAlpha(dragging ? 1F : 0.6F);
    }

    /** Whether the user may drag the bar. */
    public void setSeekEnabled(boolean enabled) {
        seekBar.setEnabled(enabled);
    }
}
