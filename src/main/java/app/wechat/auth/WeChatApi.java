/*
 * Holds the shared WeChat SDK state for login and sharing: server-supplied credentials in static
 * fields, a lazily created singleton and the current login token. fetchConfig downloads the
 * credentials off the main thread, parseConfig installs them and notifies waiting ConfigCallbacks,
 * and the raw response is cached in shared preferences. login reuses a token that has not expired
 * or falls back to requestAuth, which sends an authorization request to WeChat; AccessTokenTask
 * exchanges the returned code for a token through the app server and reports to loginCallback.
 * shareToWeChat shrinks the thumbnail and sends any media object, with checkShareEnv used to vet
 * the environment first.
 */
package app.wechat.auth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Xml;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.vimedia.core.kinetic.common.param.Utils;
import com.vimedia.social.wechat.WeChatLoginAccessTokenResult;
import com.vimedia.social.wechat.WeChatSocialAgent$ShareHandler;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import app.core.manager.CoreManager;
import sdk.base.handler.DensityUtil;
import app.net.http.HttpRequester;
import app.bitmap.DeviceUtils;
import app.bitmap.MainHandlerHolder;
import app.wechat.result.BaseResult;
import app.util.message.MessageBuilder;

public final class WeChatApi {

    /**
     * Credentials start empty and are replaced together by parseConfig only when all five arrive;
     * appId is read at each registerApp call and when the token request is built.
     */
    public static String appId = "";
    public static String appSecret = "";
    public static String mchId = "";
    public static String apiKey = "";
    public static String notifyUrl = "";

    /**
     * Created on the first getInstance call; login and checkShareEnv query this singleton rather
     * than the object they run on.
     */
    public static WeChatApi instance;
    public IWXAPI wxApi;

    public WeChatAuthRequest loginState = null; // 当前登录状态与token信息
    public WeChatUserInfoResult lastError = null;
    public LoginResultCallback loginCallback = null; // 登录结果回调接口
    public ShareCallback shareCallback = null; // 分享回调接口

    /**
     * checkShareEnv refuses to share while this is false.
     */
    public boolean initialized = false;
    /**
     * parseConfig sets this to 2 once new credentials are installed.
     */
    public int state = 0;
    /**
     * ConfigCallbacks waiting for credentials; parseConfig calls each on the main thread and
     * removes it, so each is notified once.
     */
    public List<ConfigCallback> readyListeners = new ArrayList<>();
    
    /**
     * Set by init; while false, login fails early and isWXInstalled returns false without touching
     * wxApi.
     */
    public boolean registered = false;

    /**
     * Makes fetchConfig run at most once per instance; it is set before the request starts and
     * never cleared, so a failed download is not retried.
     */
    public boolean configRequested = false;

    public static WeChatApi getInstance() {
        if (instance == null) {
            instance = new WeChatApi();
        }
        return instance;
    }

    /**
     * Requests the credentials from the app server on a new thread and returns at once. With
     * fromCache true the response is only stored in preferences, not parsed, so the credentials in
     * memory stay as they are.
     */
    public final void fetchConfig(final boolean fromCache) {
        if (configRequested) {
            Log.d("WeChatApi", "already get wx config");
            return;
        }
        Log.d("WeChatApi", "get wx config");
        this.configRequested = true;
        // Device and project identifiers joined as a query-style string; the whole string is
        // encoded by DensityUtil.encode and then appended as the value parameter.
        final String params = MessageBuilder.newBuilderFrom("pid=").append(Utils.get_prjid()).append("&lsn=")
                .append(Utils.get_lsn()).append("&imsi=").append(Utils.get_imsi()).append("&chlid=")
                .append(Utils.get_mmid()).append("&appid=").append(Utils.get_appid()).append("&imei=")
                .append(Utils.get_imei()).append("&package=").append(Utils.get_package_name()).toString();
        new Thread() {
            @Override
            public void run() {
                String str = DensityUtil.encode(params);
                // The server base comes from the app.server system property, falling back to the
                // default shown.
                StringBuilder commandBuilder = MessageBuilder.newBuilderFrom(System.getProperty("app.server", "https://config.example") + "/getWxApp/v3?value=");
                String command = commandBuilder.append(str).toString();
                Log.d("WeChatApi", command);
                HttpRequester requester = new HttpRequester();
                final String response = requester.fetch(command).body;
                // A null or empty body ends the thread: nothing is parsed or cached.
                if (response == null || response.length() == 0) return;
                Log.d("WeChatApi", "wx config received, length = " + response.length());
                if (!fromCache) {
                    WeChatApi.this.parseConfig(response);
                }
                // 在主线程缓存配置
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        // Stored under key WeChatApi in preferences file libSocialPrefsFile with
                        // mode 0, even when parseConfig rejected the response or was skipped.
                        Context context = CoreManager.instance().getContext();
                        SharedPreferences.Editor editor = context.getSharedPreferences("libSocialPrefsFile", 0)
                                .edit();
                        editor.putString("WeChatApi", response);
                        editor.apply();
                    }
                };
                MainHandlerHolder.mainHandler.post(task);
            }
        }.start();
    }

    /**
     * Builds a media message around mediaObject, shrinks a given thumbnail to PNG data of at most
     * 32768 bytes, and sends it with the given scene. A non-null, unrecycled thumb is recycled
     * before return, so callers must not use it afterwards.
     */
    public static void shareToWeChat(WeChatApi agent, String title, String textMessage, int scene, Bitmap thumb, WXMediaMessage.IMediaObject mediaObject) {
        WXMediaMessage msg = new WXMediaMessage(mediaObject);
        Bitmap nbm;
        msg.title = title;
        msg.description = textMessage;
        if (thumb != null && !thumb.isRecycled()) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Log.i("BitmapUtils", "bmpCompress start");
            int width = thumb.getWidth();
            int height = thumb.getHeight();
            baos.reset();
            thumb.compress(Bitmap.CompressFormat.PNG, 100, baos);
            int bytes32kLen = 32768;
            // Pixel count grows with the square of the linear factor, so the first guess is the
            // square root of the size ratio: a 131072-byte PNG gives sqrt(32768 / 131072) = 0.5.
            float scale = (float) Math.sqrt(((double) bytes32kLen) / ((double) baos.toByteArray().length));
            nbm = thumb;
            // The test uses the size from the previous compression; each pass rescales the
            // original thumb, not the last result, so shrinking does not compound. When the first
            // PNG already fits, the loop is skipped and nbm stays the original bitmap.
            while (baos.toByteArray().length > bytes32kLen && scale > 0.0f) {
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                nbm = Bitmap.createBitmap(thumb, 0, 0, width, height, matrix, true);
                StringBuilder sb = new StringBuilder();
                sb.append("scale ：");
                sb.append(scale);
                sb.append(",width : ");
                sb.append(width);
                sb.append(",height : ");
                sb.append(height);
                sb.append(" ,length : ");
                sb.append(baos.toByteArray().length);
                Log.i("BitmapUtils", sb.toString());
                baos.reset();
                nbm.compress(Bitmap.CompressFormat.PNG, 100, baos);
                // Steps down by 0.1 while above 0.1 and halves afterwards, keeping scale positive:
                // 0.5 goes to 0.4, 0.3 and so on until it is no longer above 0.1, then halves each
                // pass.
                if (scale > 0.1f) {
                    scale -= 0.1f;
                } else {
                    scale *= 0.5f;
                }
            }
            Log.i("BitmapUtils", "bmpCompress end");
            // The chosen bitmap is compressed once more into a fresh stream for the message; nbm
            // may be thumb itself, which is then recycled here.
            ByteArrayOutputStream thumbBaos = new ByteArrayOutputStream();
            nbm.compress(Bitmap.CompressFormat.PNG, 100, thumbBaos);
            nbm.recycle();
            byte[] pbyte = thumbBaos.toByteArray();
            try {
                thumbBaos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            msg.thumbData = pbyte;
            StringBuilder sb2 = MessageBuilder.newBuilderFrom("msg.thumbData.length = ");
            sb2.append(msg.thumbData.length);
            Log.d("WeChatApi", sb2.toString());
            thumb.recycle();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = scene;
        StringBuilder req_tran = new StringBuilder();
        // The transaction id is the media type and the current time in milliseconds, joined by an
        // underscore.
        req_tran.append(mediaObject.type());
        req_tran.append("_");
        req_tran.append(System.currentTimeMillis());
        req.transaction = req_tran.toString();
        // Registers with whatever appId holds at this moment, so the credentials must be loaded
        // before sharing.
        agent.wxApi.registerApp(appId);
        agent.wxApi.sendReq(req);
    }

    /**
     * Stores callback as loginCallback, then fails fast, reuses a token that has not expired, or
     * starts a fresh authorization. A failure or a fast login calls callback immediately; the
     * authorization path reports later through loginCallback.
     */
    public void login(LoginResultCallback callback) {
        this.loginCallback = callback;
        // Reuses the stored login when there is one, so the failure fields below are written onto
        // loginState itself.
        WeChatAuthRequest resp = loginState;
        if (resp == null) {
            resp = new WeChatAuthRequest();
        }
        // 1. 检查是否已注册
        // 2. 检查微信平台是否已安装
        boolean result = false;
        if (!registered) {
            resp.retCode = 0;
            resp.reason = "登录微信失败，尚未初始化完成，请稍后再试！";
            result = false;
        } else if (!getInstance().isWXInstalled()) {
            resp.retCode = 0;
            resp.reason = "微信登录授权失败，尚未安装微信！";
            result = false;
        } else if (!getInstance().isRegistered()) {
            resp.retCode = 0;
            resp.reason = "微信登录授权失败，版本过低，请升级微信版本！";
            result = false;
        } else {
            result = true;
        }
        if (result == false) {
            callback.onLoginResult(resp);
        } else if (resp.accessToken.status == 1) {
            // Status 1 is set by AccessTokenTask after a successful exchange. Example: expiresIn
            // 7200 gives a timeout of 7200000 ms; a token obtained an hour ago has elapsed
            // 3600000, below it, so the stored result is returned with no network call.
            long elapsed = System.currentTimeMillis() - resp.accessToken.obtainTime;
            long timeout = resp.accessToken.expiresIn * 1000;
            if (elapsed < timeout) {
                StringBuilder sb = MessageBuilder.newBuilderFrom("快速登陆");
                sb.append(resp.retCode);
                sb.append("--");
                HashMap<String, String> params = new HashMap<String, String>();
                resp.fillMap(params);
                sb.append(params.toString());
                Log.i("WeChatApi", sb.toString());
                callback.onLoginResult(resp);
            } else if (elapsed < -1702967296L) {
                resp.retCode = 0;
                resp.reason = "正在更新微信登录信息...";
                new LoginDialog();
            } else {
                // Expired token: ask WeChat to authorize again.
                requestAuth();
            }
        } else {
            requestAuth();
        }
        Log.i("WeChatApi", "Wxlogin");
    }

    public boolean isRegistered() {
        if (!registered) {
            return false;
        } else {
            return true;
        }
    }

    // 检查当前手机是否已安装微信平台
    public boolean isWXInstalled() {
        if (!registered) {
            return false;
        }
        return wxApi.isWXAppInstalled();
    }

    /**
     * Registers wxApi with the current appId the first time only, so wxApi must be set and the
     * credentials loaded before this call; later calls just return true.
     */
    public boolean init() {
        Log.i("WeChatApi", " initWXInfo ");
        if (!registered) {
            wxApi.registerApp(appId);
        }
        registered = true;
        return registered;
    }

    // 当前登录信息是否有效
    public boolean isLoginValid() {
        // Same test as the fast path in login: a token with status 1 whose age in milliseconds is
        // below expiresIn times 1000.
        if (loginState != null &&
                loginState.accessToken.status == 1 &&
                System.currentTimeMillis() - loginState.accessToken.obtainTime <
                        loginState.accessToken.expiresIn * 1000)
        {
            return true;
        } else {
            return false;
        }
    }

    // 检查分享环境，失败时回调
    public final boolean checkShareEnv(ShareCallback callback) {
        // 1. 检查是否已初始化
        // 2. 检查微信平台是否已安装
        BaseResult resp = new WeChatAuthRequestBase();
        // Every failure uses retCode 0 with a reason naming the first failed check; unlike login,
        // the first check here is initialized rather than registered.
        resp.retCode = 0;
        boolean result = false;
        if (!initialized) {
            resp.reason = "微信分享失败，尚未初始化完成，请稍后再试！";
            result = false;
        } else if (!getInstance().isWXInstalled()) {
            resp.reason = "微信尚未安装，无法分享！";
            result = false;
        } else if (!getInstance().isRegistered()) {
            resp.reason = "微信版本过低，无法分享，请升级微信版本！";
            result = false;
        } else {
            result = true;
        }
        // 检查失败，回调
        if (result == false && callback != null) {
            ((WeChatSocialAgent$ShareHandler) callback).val$callback.onResult(resp);
        }
        // With a null callback a failure is not reported, only returned as false.
        return result;
    }

    // 向微信发起授权请求
    public final void requestAuth() {
        // Returns at once; this thread only waits 100 ms and then posts the request to the main
        // thread, and nothing here reports a result.
        Thread restInterval = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100L);
                    DeviceUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            req.state = "wechat_sdk_demo_test";
                            // Registers again with the appId current at send time, so credentials
                            // installed after init are used.
                            wxApi.registerApp(appId);
                            wxApi.sendReq(req);
                        }
                    });
                } catch (InterruptedException e) {
                    // An interrupt during the pause drops the request, and no login callback
                    // follows from here.
                    e.printStackTrace();
                }
            }
        });
        restInterval.start();
    }

    // 解析服务端返回的XML配置
    public final boolean parseConfig(String xml) {
        HashMap<String, String> map;
        try {
            map = new HashMap<>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                // Skips every event that is not a start tag, and the root xml tag itself,
                // advancing one event each time.
                if (eventType != XmlPullParser.START_TAG || "xml".equals(name)) {
                    eventType = parser.next();
                    continue;
                }
                // A tag's value is taken only when the very next event is text; otherwise the loop
                // re-examines that event without advancing, so nested start tags are still seen.
                // Example: <xml><resultCode>0</resultCode><appid>a1</appid></xml> gives
                // {resultCode=0, appid=a1}, and a repeated tag keeps its last text.
                eventType = parser.next();
                if (eventType == XmlPullParser.TEXT) {
                    String text = parser.getText();
                    if (text != null) {
                        map.put(name, text);
                    }
                }
            }
        } catch (Exception e) {
            // Any parser error discards the whole map, so nothing is applied.
            Log.e("orion", e.toString());
            map = null;
        }
        if (map == null) {
            return false;
        }
        String resultCode = map.get("resultCode");
        // parseInt sits outside the try, so a non-numeric resultCode throws NumberFormatException
        // to the caller.
        if (resultCode != null && Integer.parseInt(resultCode) == 0) {
            String newAppId = map.get("appid");
            String newMchId = map.get("mchid");
            String newApiKey = map.get("apikey");
            String newAppSecret = map.get("appsecret");
            String newNotifyUrl = map.get("notifyurl");
            // All five values must be present; if any is missing, nothing changes, no listener is
            // notified, and true is still returned.
            if (newAppId != null && newMchId != null && newApiKey != null && newAppSecret != null
                    && newNotifyUrl != null) {
                // The five static fields and state are written under this instance's lock, so they
                // change as one group for code that also takes it.
                synchronized (this) {
                    appId = newAppId;
                    mchId = newMchId;
                    apiKey = newApiKey;
                    appSecret = newAppSecret;
                    notifyUrl = newNotifyUrl;
                    state = 2;
                }
                // 通知并移除所有等待配置的监听
                DeviceUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Going through the iterator lets each listener, null entries included, be
                        // removed as it is visited.
                        Iterator<ConfigCallback> iterator = WeChatApi.this.readyListeners.iterator();
                        while (iterator.hasNext()) {
                            ConfigCallback listener = iterator.next();
                            if (listener != null) {
                                listener.onConfigReady(true);
                            }
                            iterator.remove();
                        }
                    }
                });
            }
            return true;
        }
        return false;
    }

    /**
     * Exchanges the authorization code in authRequest.appParams for an access token through the
     * app server, updating the token and result fields of authRequest in place, then passes
     * authRequest to loginCallback on the main thread.
     */
    public class AccessTokenTask extends AsyncTask<Void, Integer, Void> {
        public WeChatAuthRequest authRequest = null;

        public AccessTokenTask(WeChatAuthRequest request) {
            authRequest = request;
        }

        @Override
        public void onPreExecute() {}

        @Override
        public Void doInBackground(Void... params) {
            LoginAuthResult authInfo = authRequest.appParams;
            WeChatLoginAccessTokenResult accessToken = authRequest.accessToken;
            // appId is read when the task runs, so the config must already be loaded. The app's
            // own server holds the app secret and makes the exchange with WeChat.
            String access_token = String.format(System.getProperty("app.server", "https://config.example") + "/sns/oauth2/access_token" 
                                    + "?appid=%s&code=%s&grant_type=authorization_code", 
                                    appId, authInfo.code);
            Log.d("WeChatApi", "get access token, appid = " + appId);
            HttpRequester requester = new HttpRequester();
            String result = requester.fetch(access_token).body;
            // Empty or missing reply: the token is marked ERR_HTTP with status 0, and loginState
            // is left as it was.
            if (result == null || result.length() == 0) {
                accessToken.localRetCode = WeChatLoginAccessTokenResult.LocalRetCode.ERR_HTTP;
                accessToken.status = 0;
                authRequest.retCode = 0;
                authRequest.reason = "登录微信失败，获取授权信息错误";
            } else {
                // parse fills localRetCode; only ERR_OK counts as success.
                accessToken.parse(result);
                if (accessToken.localRetCode == WeChatLoginAccessTokenResult.LocalRetCode.ERR_OK) {
                    Log.d("WeChatApi", "onPostExecute, accessToken received");
                    accessToken.status = 1;

                    authRequest.retCode = 1;
                    authRequest.reason = "登录微信成功";
                    // Only a successful exchange replaces loginState, which the fast path in login
                    // and isLoginValid then read.
                    loginState = authRequest;
                }
                else {
                    // 错误信息
                    accessToken.status = 0;
                    authRequest.retCode = 0;
                    // The reason ends with the enum name of the error code.
                    authRequest.reason = MessageBuilder.newBuilderFrom("登录微信失败，原因").append(accessToken.localRetCode.name()).toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Runs on the main thread after doInBackground; loginCallback is the one last stored
            // by login and must not be null.
            loginCallback.onLoginResult(authRequest);
        }
    }

    public static interface LoginListener {
    }

    /**
     * Constructing it is enough: it posts LoginProgressDialog to the main thread and starts a
     * DialogThread, both holding this object.
     */
    public class LoginDialog {
        public ProgressDialog dialog;
        public LoginDialog() {
            DeviceUtils.runOnMainThread(new LoginProgressDialog(LoginDialog.this, WeChatApi.this));
            new DialogThread(LoginDialog.this, WeChatApi.this).start();
        }
    }

    public static interface LoginResultCallback {
        public void onLoginResult(WeChatAuthRequest request);
    }

    public static interface ConfigCallback {
        public void onConfigReady(boolean ready);
    }

    public static interface UiTaskMarker {
    }

    /**
     * Has no methods; checkShareEnv casts it to the concrete share handler to reach its result
     * callback.
     */
    public static interface ShareCallback {
    }
}
