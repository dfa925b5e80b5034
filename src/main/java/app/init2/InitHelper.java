/*
 * Runs SDK start-up in a single pass through init, and does nothing when initialized is already
 * true. It merges the caller's DPSdkConfig with values parsed from an optional config file and
 * checks the required fields. It then copies the result into InitConfig and starts AppLog, the
 * network config manager, video, the core init proxy and the live service, in that order. Last, it
 * gives ToastDispatcher a callback and posts message 60. The callback refreshes the stored device
 * id and then loads a cached token through TokenHelper or requests a new one.
 */
package app.init2;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.proguard.ag.b;
import com.bytedance.sdk.dp.proguard.by.y_2;

import java.util.concurrent.atomic.AtomicBoolean;

import app.common.AppContextHolder;
import app.common.DeviceInfo;
import app.common.Logger2;
import app.common.OaidObserver;
import app.common.SpManager;
import app.common.ToastDispatcher;
import app.dp.bridge.LiveServiceBridge;
import app.dp.bridge.PluginDetector;
import app.dp.bridge.VideoInit;
import app.dp.bridge.VideoInitProvider;
import app.dynamic.config.store.DynamicConfigHolder;
import app.live.widget.entrance.LiveEntranceView;
import app.net.util.NetworkUtils2;
import app.net.util.TncConfig;
import app.sdk.core.internal.net.callback.EventListener;
import app.network.tnc.replace.MainProcessTncManager;
import app.network.tnc.replace.TncConfigManager;
import app.speed.registry.ManagerRegistry;
import lib.network.tnc.measure.core.util.DefaultMeasureHolder;
import app.util.json.JsonUtils;

public class InitHelper {
   public static AtomicBoolean initialized = new AtomicBoolean(false);
   public static void init(Context context, String filename, DPSdkConfig config) {
      if (initialized.get()) {
         return;
      }
      AppContextHolder.init(context);
      // Debug logging is turned on before the file is parsed, so the parse logs below appear when
      // the passed config asks for debug.
      if (config != null) {
         Logger2.enabled = config.isDebug();
      }
      // With no file name, the passed config is the only source of settings, so it is checked
      // first.
      if (TextUtils.isEmpty(filename)) {
         JsonUtils.checkNotNull(config, "DPSdkConfig not be null 1");
      } else {
         DynamicConfigHolder.getInstance();
         b.a(context, filename);
         // The file branch expects InitConfig.dynamicModel to be set by the time the calls above
         // return. The check message names the file when the model is missing.
         JsonUtils.checkNotNull(InitConfig.dynamicModel, filename + ": config file parser error");
         Logger2.logDebug("InitHelperBase", "config file parser success: " + InitConfig.dynamicModel.toString(), null);
      }
      // When no config was passed, a minimal one is built from the parsed model's partner, secure
      // key and app id.
      if (config == null) {
         config = new DPSdkConfig.Builder()
            .partner(InitConfig.dynamicModel.initPartner)
            .secureKey(InitConfig.dynamicModel.initSecureKey)
            .appId(InitConfig.dynamicModel.initAppId)
            .build();
      }
      // Non-empty values from the file replace those in the passed config. For example, a file
      // whose initPartner is "" keeps the caller's partner, while "p1" replaces it.
      if (InitConfig.dynamicModel != null) {
         if (!TextUtils.isEmpty(InitConfig.dynamicModel.initPartner)) {
            config.setPartner(InitConfig.dynamicModel.initPartner);
         }
         if (!TextUtils.isEmpty(InitConfig.dynamicModel.initSecureKey)) {
            config.setSecureKey(InitConfig.dynamicModel.initSecureKey);
         }
         if (!TextUtils.isEmpty(InitConfig.dynamicModel.initAppId)) {
            config.setAppId(InitConfig.dynamicModel.initAppId);
         }
      }
      JsonUtils.checkNotNull(config, "DPSdkConfig not be null 2");
      JsonUtils.checkNotNull(config.getPartner(), "DPSdkConfig.partner not be null");
      JsonUtils.checkNotNull(config.getSecureKey(), "DPSdkConfig.secureKey not be null");
      JsonUtils.checkNotNull(config.getAppId(), "DPSdkConfig.appId not be null");
      // The luck fields are checked only when hasLuckyCat() is false and hasPangolin() is true.
      // The logged booleans are the negated detector results.
      boolean isLuckyCatAbsent = !PluginDetector.hasLuckyCat();
      Logger2.logDebug("InitHelperBase", "red params has: " + isLuckyCatAbsent, null);
      if (isLuckyCatAbsent) {
         boolean isEmpowerAbsent = !PluginDetector.hasPangolin();
         Logger2.logDebug("InitHelperBase", "red params has empower: " + isEmpowerAbsent, null);
         if (!isEmpowerAbsent) {
            // An explicit LuckConfig with mEnableLuck false skips the checks. A null LuckConfig
            // goes on to the checks and fails the first one.
            if (config.getLuckConfig() != null && !config.getLuckConfig().mEnableLuck) {
               Logger2.logDebug("InitHelperBase", "red params enable: false", null);
            } else {
               DPSdkConfig.LuckConfig luckConfig = config.getLuckConfig();
               JsonUtils.checkNotNull(luckConfig, "LuckConfig not be null");
               JsonUtils.checkNotNull(luckConfig.mApplication, "LuckConfig.mApplication not be null");
               JsonUtils.checkNotNull(luckConfig.mLuckKey, "LuckConfig.mLuckKey not be null");
               JsonUtils.checkNotNull(luckConfig.mLicenseStr, "LuckConfig.mLicenseStr not be null");
               JsonUtils.checkNotNull(luckConfig.mAdCodeIdBox, "LuckConfig.mAdCodeIdBox not be null");
               JsonUtils.checkNotNull(luckConfig.mAdCodeIdMoney, "LuckConfig.mAdCodeIdMoney not be null");
               JsonUtils.checkNotNull(luckConfig.mAdCodeIdSignIn, "LuckConfig.mAdCodeIdSignIn not be null");
               JsonUtils.checkNotNull(luckConfig.mLoginCallback, "LuckConfig.mLoginCallback not be null");
            }
         }
      }
      AppContextHolder.init(context);
      // Every value read later from InitConfig is taken from the merged and checked config at this
      // point.
      InitConfig.debug = config.isDebug();
      InitConfig.partner = config.getPartner();
      InitConfig.secureKey = config.getSecureKey();
      InitConfig.appId = config.getAppId();
      InitConfig.preloadDraw = config.isPreloadDraw();
      InitConfig.initListener = config.getInitListener();
      InitConfig.privacyController = config.getPrivacyController();
      InitConfig.imageCacheSize = config.getImageCacheSize();
      config.getLiveConfig();
      InitConfig.toastController = config.getToastController();
      InitConfig.oldPartner = config.getOldPartner();
      InitConfig.oldUuid = config.getOldUUID();
      InitConfig.contentUuid = config.getContentUUID();
      InitConfig.luckConfig = config.getLuckConfig();
      InitConfig.isInitAppLog = config.isNeedInitAppLog();
      Logger2.enabled = config.isDebug();
      // When needInitAppLog is false, AppLog is left to the host app, as the log line says.
      if (!config.isNeedInitAppLog()) {
         Logger2.logDebug("InitHelperBase", "applog init by developer", null);
      } else {
         // The AppLog config is built from the app id and "dpsdk", and its fields are set before
         // AppLog.init uses it.
         o00O0oOo.o00O0O0o.OOO0.o0000oO config2 = new o00O0oOo.o00O0O0o.OOO0.o0000oO(config.getAppId(), "dpsdk");
         config2.OOO0(0);
         config2.O000O0 = true;
         config2.oO0OOOo0 = true;
         AppLog.init(AppContextHolder.appContext, config2);
      }

      if (SpManager.instance == null) {
         synchronized (SpManager.class) {
            if (SpManager.instance == null) {
               SpManager.instance = new SpManager();
            }
         }
      }
      SpManager spManager = SpManager.instance;
      ManagerRegistry registry = ManagerRegistry.getInstance();
      // The same DefaultMeasureHolder goes both to the dependency check and to the new manager's
      // createListener.
      DefaultMeasureHolder tncCallback = new DefaultMeasureHolder();
      // Holding the registry lock makes the containsKey check and the put one step, so only one
      // manager is created per key. The dependency is checked on every call.
      synchronized (registry) {
         registry.checkDependency(tncCallback);
         if (!registry.managers.containsKey("214182")) {
            EventListener tncManager;
            // The main process gets MainProcessTncManager and every other process gets
            // TncConfigManager. The chosen manager is stored under the same key either way.
            if (NetworkUtils2.isMainProcess(AppContextHolder.appContext)) {
               tncManager = new MainProcessTncManager();
            } else {
               tncManager = new TncConfigManager();
            }
            tncManager.createListener(tncCallback);
            // TncConfig.debug follows the debug flag copied from the config. It is set only when
            // the manager is first created.
            TncConfig.debug = InitConfig.debug;
            registry.managers.put("214182", tncManager);
            AppContextHolder.logEvent("AdTNCSdk", "init", "214182", "init success", "");
         }
      }
      VideoInitProvider videoInitProvider = VideoInitProvider.INSTANCE;
      VideoInit videoInit = VideoInitProvider.impl;
      // Video is initialized only when an implementation has been registered in
      // VideoInitProvider.impl.
      if (videoInit != null) {
         videoInit.initVideo();
      }
      try {
         // The init proxy receives the context and the merged config. Any Throwable is printed and
         // swallowed, so the live service and token steps still run.
         y_2 initProxy = y_2.on("com.bytedance.sdk.dp.DPInitProxy");
         initProxy.method("init", Context.class, DPSdkConfig.class);
         Object[] initArgs = {context, config};
         initProxy.call(initProxy.target, initArgs);
      } catch (Throwable e) {
         e.printStackTrace();
      }
      LiveServiceBridge liveServiceBridge = LiveServiceBridge.instance;
      DPSdkConfig.LiveConfig liveConfig = config.getLiveConfig();
      LiveEntranceView liveService = LiveServiceBridge.delegate;
      // The live service is started only when LiveServiceBridge.delegate is set, and it receives
      // the config's LiveConfig.
      if (liveService != null) {
         liveService.init(liveConfig, context);
      }
      if (ToastDispatcher.instance == null) {
         synchronized (ToastDispatcher.class) {
            if (ToastDispatcher.instance == null) {
               ToastDispatcher.instance = new ToastDispatcher();
            }
         }
      }
      ToastDispatcher dispatcher = ToastDispatcher.instance;
      // Runs when the dispatcher delivers its ready signal. When args is true, the device id is
      // refreshed first, then the token is handled.
      ToastDispatcher.ReadyCallback readyCallback = new ToastDispatcher.ReadyCallback() {
         @Override
         public void onReady(boolean args) {
            if (args) {
               String did = AppLog.getDid();
               boolean deviceInfoInitialized = DeviceInfo.didFetched;
               // A non-empty AppLog device id that differs from DeviceInfo.did replaces it and is
               // saved under "did" in the DPSdkSp store. An empty id keeps the old value.
               if (!TextUtils.isEmpty(did) && !did.equals(DeviceInfo.did)) {
                  DeviceInfo.did = did;
                  app.common.SpHelper spStore = SpHelper.getSpStore();
                  String savedDid = DeviceInfo.did;
                  spStore.prefs.edit().putString("did", savedDid).apply();
               }
            }
            try {
               // A failure to register the OAID observer is ignored, so the token step below still
               // runs.
               AppLog.setOaidObserver(new OaidObserver());
            } catch (Throwable e) {
               // OAID observer registration failed
            }
            TokenHelper tokenHelper = TokenHelper.getInstance();
            // The retry count is reset and the token state is reloaded from prefs, with defaults
            // of null token, expiry 0, empty uid, user type -1 and empty did.
            tokenHelper.retryCount = 0;
            String token = tokenHelper.store.prefs.getString("tk", null);
            long expireTime = tokenHelper.store.prefs.getLong("ti", 0L);
            tokenHelper.userId = tokenHelper.store.prefs.getString("uid", "");
            tokenHelper.userType = tokenHelper.store.prefs.getInt("ut", -1);
            String localDid = tokenHelper.store.prefs.getString("did", "");
            // A cached token is put into memory only while it has not expired, that is while
            // expireTime >= now.
            if (!TextUtils.isEmpty(token) && expireTime >= System.currentTimeMillis()) {
               tokenHelper.token = token;
               tokenHelper.tokenExpireTime = expireTime;
            }
            // the cached token is reused only while it stays valid for more than seven more days
            if (!TextUtils.isEmpty(token) && expireTime - 604800000L > System.currentTimeMillis()) {
               // A stored did that is missing or starts with "ouid_" or "uuid_" forces a new
               // request even when the token is fresh. For example, a token expiring in eight days
               // with did "uuid_x" is still requested again. A token expiring in three days is
               // loaded above but is also requested again.
               if (localDid != null && !localDid.startsWith("ouid_") && !localDid.startsWith("uuid_")) {
                  Logger2.logDebug("TokenHelper", "token success from local", null);
                  tokenHelper.initWithToken(true);
               } else {
                  tokenHelper.requestToken();
               }
            } else {
               tokenHelper.requestToken();
            }
         }
      };
      // The retry count and callback are set before posting. removeCallbacksAndMessages(null)
      // drops every pending message on the handler, so earlier posts from a previous run are
      // cleared before message 60 is sent.
      dispatcher.retryCount = 0;
      dispatcher.callback = readyCallback;
      dispatcher.handler.removeCallbacksAndMessages(null);
      dispatcher.handler.sendEmptyMessage(60);
   }
}
