/*
 * Runnable that loads a banner-style ad through its platform adapter. It follows the same steps as
 * LoadAdTask, with three differences: it also sets an empty banner status listener, it arms a
 * 10-second timeout after the load call, and it reports a missing adapter as an open failure. The
 * position passed to the constructor is stored but not read in run.
 */
package ad.manager.nativead;

import android.util.Log;

import app.util.message.MessageBuilder;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.BaseAdapter;
import com.vimedia.ad.nat.NativeData;

public class LoadBannerTask implements Runnable {
    public final NativeAdManager manager;
    public final ADParam param;
    public final String position;

    public LoadBannerTask(NativeAdManager manager, ADParam param, String pos) {
        this.manager = manager;
        this.param = param;
        this.position = pos;
    }

    @Override
    public void run() {
        String platform = this.param.getPlatformName();
        BaseAdapter adapter = this.manager.getAdapter(platform);
        if (adapter != null) {
            // Only types "msg" and "yuans" or types containing "nat" get the listener that caches
            // NativeData in the manager by ad id.
            if (this.param.getType().equals("msg") || this.param.getType().equals("yuans")  || this.param.getType().contains("nat")) {
                this.param.setNativeDataLoadListener(new ADParam.oo000() {
                    @Override
                    public void onSuccess(NativeData data) {
                        LoadBannerTask.this.manager.nativeDataArray.put(LoadBannerTask.this.param.getId(), data);
                        Log.i("ad-manager", " onDataLoadSuccess  id : " + LoadBannerTask.this.param.getId());
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        StringBuilder builder = MessageBuilder.newBuilderFrom(" onDataLoadFailed  id : ");
                        MessageBuilder.logInfoParamId(LoadBannerTask.this.param, builder, "ad-manager");
                    }
                });
            }

            // The listener object overrides nothing, so it relies entirely on whatever defaults
            // ADParam.OOO0 provides.
            this.param.setBannerStatusListener(new ADParam.OOO0() {
            });
            this.param.startLoad();
            adapter.loadAD(this.param);
            // The timeout is armed only after loadAD returns, so it counts from the end of the
            // call, not from startLoad.
            this.param.delayTimeOut(10000);
            AdMonitor.instance.monitorReport(this.param.getType());
        } else {
            // Unlike LoadAdTask, this path calls openFail instead of setStatusLoadFail.
            this.param.openFail("", "not find this platform : " + platform);
            Log.i("ad-manager", "loadAD   not find this platform : " + platform);
        }

    }
}
