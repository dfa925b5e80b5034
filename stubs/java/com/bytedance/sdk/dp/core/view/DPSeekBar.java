// Stand-in for the content SDK's video seek bar: a plain seek bar (0 to 100) that reports when the user lets go.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DPSeekBar extends SeekBar {
    private oO0OOOo0 listener;

    /** Told when the user lets go of the thumb. */
    public interface oO0OOOo0 {
        void onStopTrackingTouch(DPSeekBar bar);
    }

    public DPSeekBar(Context context) {
        this(context, null);
    }

    public DPSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(DPSeekBar.this);
                }
            }
        });
    }

    public void setSeekListener(oO0OOOo0 listener) {
        this.listener = listener;
    }
}
