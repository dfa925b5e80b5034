package app.player.control.listener;

import android.view.View;

import com.bytedance.sdk.dp.core.vod.layer.ErrorLayer;

public class ErrorRetryClickListener implements View.OnClickListener {
    public final ErrorLayer errorLayer;

    public ErrorRetryClickListener(ErrorLayer errorLayer) {
        this.errorLayer = errorLayer;
    }

    @Override
    public void onClick(View v) {
        // Hidden before forwarding, so it goes away even when retryListener is not set.
        errorLayer.panel.setVisibility(View.GONE);
        if (errorLayer.retryListener != null) {
            errorLayer.retryListener.onClick(v);
        }
    }
}
