// Stand-in for the content SDK's ringtone label of a draw-feed video: one line of title text.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DPDrawRingtoneView extends TextView {
    public DPDrawRingtoneView(Context context) {
        this(context, null);
    }

    public DPDrawRingtoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setTitle(String title) {
        setText(title);
    }
}
