/*
 * When the native plaque view closes, reports the open as successful and then marks the request
 * closed, in that order.
 */
package ad.headline.feed;

import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativePlaqueView;

public class PlaqueCloseCallback implements NativePlaqueView.OOO0 {
    public final ADParam param;

    public PlaqueCloseCallback(ADParam param) {
        this.param = param;
    }

    @Override
    public void onClose() {
        param.openSuccess();
        param.setStatusClosed();
    }
}
