/*
 * Forwards the message view's close event to the owning renderer, passing the param this callback
 * was built with.
 */
package ad.gdt.agent;

import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeMsgView;

public class MsgViewCallback implements NativeMsgView.OOO0 {
    public final NativeAdRenderer owner;
    public final ADParam param;

    public MsgViewCallback(NativeAdRenderer owner, ADParam param) {
        this.owner = owner;
        this.param = param;
    }

    @Override
    public void onClose() {
        owner.closeMsg(param);
    }
}
