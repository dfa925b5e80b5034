/*
 * Destroys the native express view when the param's close callback fires; with a null view,
 * nothing is destroyed or logged.
 */
package ad.gdt.agent;

import android.util.Log;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.vimedia.ad.common.ADParam;

public class NativeDataCloseCallback implements ADParam.oo0O0o0O {
    public final NativeExpressADView view;

    public NativeDataCloseCallback(NativeExpressADView view) {
        this.view = view;
    }

    @Override
    public void onClose() {
        if (view != null) {
            view.destroy();
            Log.i("ad-gdt", "nativeExpressADView  destroy");
        }
    }
}
