/*
 * Runnable that passes its ADParam to the manager's closeAD2.
 */
package ad.manager.nativead;

import com.vimedia.ad.common.ADParam;

public class RetryLoadTask implements Runnable {
    public final NativeAdManager manager;
    public final ADParam param;

    public RetryLoadTask(NativeAdManager manager, ADParam param) {
        this.manager = manager;
        this.param = param;
    }

    @Override
    public void run() {
        this.manager.closeAD2(this.param);
    }
}
