package app.ad.helper2;

import android.view.View;

import com.libVigame.draw.WbTallaRa;

public class BackOrCloseClickListener implements View.OnClickListener {
    public final WbTallaRa draw;

    @Override
    public void onClick(View v) {
        // Steps back while draw.webView can go back. Otherwise it makes the same call as
        // CloseClickListener.
        if (this.draw.webView.canGoBack()) {
            this.draw.webView.goBack();
        } else {
            WbTallaRa.closePage(this.draw);
        }
    }

    public BackOrCloseClickListener(WbTallaRa draw) {
        this.draw = draw;
    }
}
