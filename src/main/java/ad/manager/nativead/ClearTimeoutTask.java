/*
 * Runnable that tells an adapter to clear the timed-out ad for one ADParam. It catches any
 * Throwable, so a failing call never leaves the run method.
 */
package ad.manager.nativead;

import android.util.Log;

import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.BaseAdapter;

public class ClearTimeoutTask implements Runnable {
    public final ADParam param;
    public final BaseAdapter adapter;

    public ClearTimeoutTask(BaseAdapter base, ADParam param) {
        this.adapter = base;
        this.param = param;
    }

    @Override
    public void run() {
        try {
            adapter.clearTimeOutAd(this.param);
        } catch (Throwable e) {
            // The log asks adapters to implement clearTimeOutAd and warns that otherwise memory
            // leaks.
            Log.d("ad-manager", " 请实现 clearTimeOutAd 接口，否则会导致内存泄露");
        }
    }

}
