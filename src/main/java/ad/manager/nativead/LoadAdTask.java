/*
 * Runnable that starts loading one ad through its platform adapter. For native-style types it
 * first attaches a listener that stores the loaded NativeData in the manager's nativeDataArray,
 * keyed by ad id. After the load starts, it counts the load in AdMonitor.
 */
package ad.manager.nativead;

import android.util.Log;

import app.util.message.MessageBuilder;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.BaseAdapter;
import com.vimedia.ad.nat.NativeData;

public class LoadAdTask implements Runnable {
    public final NativeAdManager manager;
    public final ADParam param;

    public LoadAdTask(NativeAdManager manager, ADParam param) {
        this.manager = manager;
        this.param = param;
    }

    @Override
    public void run() {
        String platform = this.param.getPlatformName();
        BaseAdapter adapter = this.manager.getAdapter(platform);
        if (adapter != null) {
            // The listener is attached only for types "msg" and "yuans" or any type containing
            // "nat". It must be set before loadAD so that data delivered during the load can reach
            // nativeDataArray.
            if (this.param.getType().equals("msg") || this.param.getType().equals("yuans")  ||this.param.getType().contains("nat")) {
                this.param.setNativeDataLoadListener(new ADParam.oo000() {
                    @Override
                    public void onSuccess(NativeData data) {
                        LoadAdTask.this.manager.nativeDataArray.put(LoadAdTask.this.param.getId(), data);
                        Log.i("ad-manager", " onDataLoadSuccess  id : " + LoadAdTask.this.param.getId());
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        StringBuilder builder = MessageBuilder.newBuilderFrom(" onDataLoadFailed  id : ");
                        // A failure is only logged, and nothing is stored for that id.
                        MessageBuilder.logInfoParamId(LoadAdTask.this.param, builder, "ad-manager");
                    }
                });
            }

            // The param is marked as loading before the adapter is called, so any status change
            // the adapter makes during loadAD comes after it.
            this.param.startLoad();
            adapter.loadAD(this.param);
            AdMonitor.instance.monitorReport(this.param.getType());
        } else {
            // A missing adapter marks the load as failed, with an empty code and the platform name
            // in the message.
            this.param.setStatusLoadFail("", "not find this platform : " + platform);
            Log.i("ad-manager", "loadAD   not find this platform : " + platform);
        }

    }
}
