/*
 * Runnable that asks the platform adapter to check the ad for one ADParam. The adapter is found
 * through NativeAdManager.getAdapter using the param's platform name.
 */
package ad.manager.nativead;

import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.BaseAdapter;

import app.util.message.MessageBuilder;

public class CheckAdTask implements Runnable {
    public final NativeAdManager manager;
    public final ADParam param;

    public CheckAdTask(NativeAdManager manager, ADParam param) {
        this.manager = manager;
        this.param = param;
    }

    @Override
    public void run() {
        String platform = this.param.getPlatformName();
        BaseAdapter adapter = this.manager.getAdapter(platform);
        if (adapter != null) {
            adapter.checkAD(this.param);
        } else {
            // When no adapter is registered for the platform, the task only logs, and checkAD is
            // not called.
            MessageBuilder.logInfoConcat("closeAD  not find this platform : ", platform, "ad-manager");
        }

    }
}
