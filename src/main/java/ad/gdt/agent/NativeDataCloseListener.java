/*
 * A close hook that NativeAdListener sets on the ADParam. On close it destroys the native ad data
 * it holds, and skips the call when that data is null.
 */
package ad.gdt.agent;

import android.util.Log;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.vimedia.ad.common.ADParam;

public class NativeDataCloseListener implements ADParam.oo0O0o0O {
    public final NativeUnifiedADData data;

    public NativeDataCloseListener(NativeUnifiedADData nativeUnifiedADData) {
        this.data = nativeUnifiedADData;
    }

    @Override
    public void onClose() {
        if (data != null) {
            data.destroy();
            Log.i("ad-gdt", "nativeUnifiedADData  destroy");
        }
    }
}
