/*
 * When the native plaque view reports a close, this listener sends openSuccess and then
 * setStatusClosed to the ad param, in that order.
 */
package ad.gdt.agent;

import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativePlaqueView;

public class PlaqueCloseListener implements NativePlaqueView.OOO0 {

    public final ADParam adParam;

    public PlaqueCloseListener(ADParam _adParam) {
        adParam = _adParam;
    }

    @Override
    public void onClose() { // reports the plaque as opened, then closed
        adParam.openSuccess();
        adParam.setStatusClosed();
    }
}
