/*
 * Starts the TTAdSdk at most once per AdManager object, guarded by the initialized flag on the
 * shared instance. The SDK config is built from the application held by NativeAdManager: an app
 * name taken from the package label, plus a TT_SupportMultiProcess flag read from manifest
 * meta-data. AdInitCallback receives the result.
 */
package ad.headline.feed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import ad.manager.nativead.NativeAdManager;

public class AdManager {
    /**
     * 0 until init runs, then 1. It becomes 1 even when appId is null or empty, so a later call
     * with a valid id returns early and the SDK is not started.
     */
    public int initialized = 0;

    public static AdManager instance;
    /**
     * Lazily creates the shared instance on the first call.
     */
    public static AdManager getInstance(){
        if(instance == null){
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * 初始化广告SDK
     * @param appId 媒体id
     */
    public void init(String appId){
        if(1 == initialized) {
            return;
        }
        if(0 == initialized && appId != null && appId.length() > 0) {
            Application mAppContext = NativeAdManager.getManager().application;
            TTAdConfig.Builder builder = new TTAdConfig.Builder()
                    .appId(appId)
                    //使用TextureView控件播放视频
                    .useTextureView(true);

            Context appContext = NativeAdManager.getManager().application;
            String appName;
            try {
                // The app name is the label from the package's ApplicationInfo; if the package
                // lookup fails, the builder gets a null name.
                appName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).applicationInfo
                        .loadLabel(appContext.getPackageManager()).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                appName = null;
            }

            builder = builder.appName(appName)
                    .titleBarTheme(1)
                    //是否允许sdk展示通知栏提示
                    .allowShowNotify(true)
                    //是否在锁屏场景支持展示广告落地页
                    .allowShowPageWhenScreenLock(true)
                    //是否支持debug
                    .debug(true)
                    .directDownloadNetworkType(4, 3);

            Context context = NativeAdManager.getManager().application;
            boolean supportMultiProcess = false;
            try {
                // Defaults to false when the key is absent. If the application has no meta-data at
                // all, metaData is null, the call throws, and the catch keeps false.
                boolean result = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA).metaData.getBoolean
                        ("TT_SupportMultiProcess", false);
                Log.i("ADHeadLineAPI", "TT_SupportMultiProcess:" + result);
                supportMultiProcess = result;
            } catch (Exception e) {
                e.printStackTrace();
            }

            TTAdSdk.init(mAppContext, builder.supportMultiProcess(supportMultiProcess).build(), new AdInitCallback());
        }
        initialized = 1;
    }
}
