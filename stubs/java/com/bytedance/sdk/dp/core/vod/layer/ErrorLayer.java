// Stand-in for the content SDK's player error layer: a panel with a retry button, shown when playing fails.
package com.bytedance.sdk.dp.core.vod.layer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.player.control.PlayerCallback;
import app.player.control.listener.ErrorClickListener;
import app.player.control.listener.ErrorRetryClickListener;

public class ErrorLayer extends FrameLayout implements PlayerCallback {
    /** The error panel. */
    public final View panel;
    public final TextView retryButton;
    /** Runs on retry, after the panel is hidden. */
    public View.OnClickListener retryListener;
    /** Runs on a click on the panel outside the button. */
    public View.OnClickListener panelClickListener;

    public ErrorLayer(Context context) {
        super(context);
        FrameLayout panel = new FrameLayout(context);
        panel.setBackgroundColor(0xCC000000);
        panel.setOnClickListener(new ErrorClickListener(this));
        retryButton = new TextView(context);
        retryButton.setText("Retry");
        retryButton.setTextColor(0xFFFFFFFF);
        retryButton.setOnClickListener(new ErrorRetryClickListener(this));
        panel.addView(retryButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        this.panel = panel;
        panel.setVisibility(GONE);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the error panel. */
    public void showError(int code, String message, Throwable throwable) {
        onError(code, message, throwable);
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onStart() {
        panel.setVisibility(GONE);
    }

    @Override
    public void onProgress(long progress) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(int what, String extra, Throwable throwable) {
        panel.setVisibility(VISIBLE);
    }

    @Override
    public void onSizeChanged(int vWidth, int vHeight) {
    }

    @Override
    public void onBufferingUpdate(int percent, int loading) {
    }
}
