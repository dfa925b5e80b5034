package app.player.control.listener;

import android.view.View;

import com.bytedance.sdk.dp.core.vod.layer.ErrorLayer;

public class ErrorClickListener implements View.OnClickListener {
    public final ErrorLayer errorLayer;

    public ErrorClickListener(ErrorLayer errorLayer) {
        this.errorLayer = errorLayer;
    }

    @Override
    public void onClick(View v) {
        // Forwards the click to panelClickListener; if none is set, the click is dropped.
        if (errorLayer.panelClickListener != null) {
            errorLayer.panelClickListener.onClick(v);
        }
    }
}
