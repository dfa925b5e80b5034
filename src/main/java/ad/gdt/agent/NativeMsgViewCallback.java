/*
 * A close hook for a native message view: when the view reports a close, it asks the
 * MsgViewManager to close the message for the ADParam it was built with.
 */
package ad.gdt.agent;

import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeMsgView;

public class NativeMsgViewCallback implements NativeMsgView.OOO0 {
    public final MsgViewManager manager;
    public final ADParam adParam;

    public NativeMsgViewCallback(MsgViewManager msgViewManager, ADParam adParam) {
        this.manager = msgViewManager;
        this.adParam = adParam;
    }

    @Override
    public void onClose() {
        manager.closeMsg(adParam);
    }
}
