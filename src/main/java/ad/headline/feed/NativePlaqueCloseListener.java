/*
 * When the native plaque view closes, reports the open as successful and then marks the ADParam
 * closed, in that order.
 */
package ad.headline.feed;

import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativePlaqueView;

public class NativePlaqueCloseListener implements NativePlaqueView.OOO0 {
    public final ADParam adParam;

    public NativePlaqueCloseListener(ADParam adParam) {
        this.adParam = adParam;
    }

    @Override
    public void onClose() {
        adParam.openSuccess();
        adParam.setStatusClosed();
    }
}
