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
        // Hidden before forwarding, so it goes away even when o00O0O0o is not set.
        errorLayer.O000O0.setVisibility(View.GONE);
        if (errorLayer.o00O0O0o != null) {
            errorLayer.o00O0O0o.onClick(v);
        }
    }
}
