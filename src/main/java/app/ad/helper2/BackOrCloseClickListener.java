package app.ad.helper2;

import android.view.View;

import com.libVigame.draw.WbTallaRa;

public class BackOrCloseClickListener implements View.OnClickListener {
    public final WbTallaRa draw;

    @Override
    public void onClick(View v) {
        // Steps back while draw.oo0O0o0O can go back. Otherwise it makes the same call as
        // CloseClickListener.
        if (this.draw.oo0O0o0O.canGoBack()) {
            this.draw.oo0O0o0O.goBack();
        } else {
            WbTallaRa.oO0OOOo0(this.draw);
        }
    }

    public BackOrCloseClickListener(WbTallaRa draw) {
        this.draw = draw;
    }
}
