/*
 * Marks the ad request closed when the native message view reports that it was closed.
 */
package ad.headline.feed;

import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeMsgView;

public class MsgCloseCallback implements NativeMsgView.OOO0 {
    public final ADParam param;

    public MsgCloseCallback(ADParam param) {
        this.param = param;
    }

    @Override
    public void onClose() {
        param.setStatusClosed();
    }
}
