/*
 * Holds the SDK settings as process-wide statics so that code outside the init path can read them
 * without a DPSdkConfig. InitHelper.init copies each value here from the merged config, and
 * dynamicModel holds the parsed config file. getPrivacyController returns the caller's controller
 * when one was given, and otherwise a shared default.
 */
package app.init2;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPPrivacyController;
import com.bytedance.sdk.dp.IDPToastController;

import app.news.model.DynamicModel;

public final class InitConfig {
    public static boolean debug;
    public static String partner;
    public static String secureKey;
    public static String appId;
    public static boolean preloadDraw;
    public static DPSdkConfig.InitListener initListener;
    public static IDPPrivacyController privacyController;
    public static DynamicModel dynamicModel;
    public static int imageCacheSize;
    public static IDPToastController toastController;
    public static String oldPartner;
    public static String oldUuid;
    public static String contentUuid;
    public static DPSdkConfig.LuckConfig luckConfig;
    /** Whether the SDK's init sets up the analytics ids (DPSdkConfig.needInitAppLog). */
    public static boolean isInitAppLog;
    /** App id of the host app; nothing sets it. */
    public static String hostAppId;

    /**
     * Returns privacyController when it is set. Otherwise it creates
     * DefaultPrivacyController.instance on first use and returns that same object on later calls.
     */
    public static IDPPrivacyController getPrivacyController() {
        if(privacyController != null){
            return privacyController;
        }
        if (DefaultPrivacyController.instance == null) {
            DefaultPrivacyController.instance = new DefaultPrivacyController();
        }
        return DefaultPrivacyController.instance;
    }

    /**
     * Overrides nothing, so it keeps the behaviour of the IDPPrivacyController base class.
     */
    public static class DefaultPrivacyController extends IDPPrivacyController {

        public static DefaultPrivacyController instance;
    }
}
