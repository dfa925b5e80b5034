/*
 * A render hook stored on NativeMsgData that binds the native ad to a host ViewGroup together with
 * the given view list. If the group has no parent yet, binding is deferred once by 200 ms through
 * DelayedRenderTask. Otherwise it calls NativeAdRenderer.bindAd at once with the listener's
 * renderer and ADParam.
 */
package ad.gdt.agent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.vimedia.ad.nat.NativeData;

import java.util.List;

import ad.view.newyear.NativeMsgData;

public class NativeDataRenderCallback implements NativeData.oo000 {

    public final NativeAdListener listener;
    public final NativeUnifiedADData data;
    public final NativeMsgData msgData;

    public NativeDataRenderCallback(NativeAdListener listener, NativeUnifiedADData nativeUnifiedADData, NativeMsgData nativeMsgData) {
        this.listener = listener;
        this.data = nativeUnifiedADData;
        this.msgData = nativeMsgData;
    }

    @Override
    public void register(ViewGroup viewGroup, List<View> list, FrameLayout.LayoutParams layoutParams) {
        if (((ViewGroup) viewGroup.getParent()) == null) {
            viewGroup.postDelayed(new DelayedRenderTask(this, viewGroup, list), 200);
        } else {
            NativeAdListener listener = this.listener;
            NativeAdRenderer.bindAd(listener.renderer, viewGroup, list, this.data, listener.adParam, this.msgData);
        }
    }
}
