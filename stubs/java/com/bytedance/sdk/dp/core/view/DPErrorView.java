// Stand-in for the content SDK's error view: a tip and a retry button, shown and hidden by its page.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DPErrorView extends LinearLayout {
    public final TextView tipView;
    public final TextView retryButton;
    /** When false, a retry click does nothing. */
    public boolean retryEnabled = true;
    private OnClickListener retryListener;

    public DPErrorView(Context context) {
        this(context, null);
    }

    public DPErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tipView = new TextView(context);
        tipView.setText("Network error");
        addView(tipView);
        retryButton = new TextView(context);
        retryButton.setText("Retry");
        retryButton.setPadding(24, 12, 24, 12);
        retryButton.setOnClickListener(v -> {
            if (retryEnabled && retryListener != null) {
                retryListener.onClick(v);
            }
        });
        addView(retryButton);
        setVisibility(GONE);
    }

    public void setRetryListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void setRetryListener2(boolean enabled) {
        retryEnabled = enabled;
    }

    public void setTipText(String text) {
        tipView.setText(text);
    }

    public void setTipColor(int color) {
        tipView.setTextColor(color);
    }

    public void setBtnTvColor(int color) {
        retryButton.setTextColor(color);
    }

    public void setBtnBackground(int drawableRes) {
        retryButton.setBackgroundResource(drawableRes);
    }

    /** Shows (true) or hides (false) the error. */
    public void showError(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }
}
