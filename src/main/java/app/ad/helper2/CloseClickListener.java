package app.ad.helper2;

import android.view.View;

import com.libVigame.draw.WbTallaRa;

/**
 * Every click is passed to WbTallaRa.closePage with draw.
 */
public class CloseClickListener implements View.OnClickListener {
    public final WbTallaRa draw;

    public CloseClickListener(WbTallaRa draw) {
        this.draw = draw;
    }
    @Override
    public void onClick(View v) {
        WbTallaRa.closePage(this.draw);
    }
}
