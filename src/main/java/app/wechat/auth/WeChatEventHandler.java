/*
 * Receives WeChat SDK responses and turns them into result objects for the app's callbacks. Auth
 * responses (type 1) go to WeChatApi.loginCallback. Cancel and failure are reported at once, while
 * success hands a WeChatAuthRequest to AccessTokenTask. Error paths also call fetchConfig(false).
 * Share responses (type 2) map errCode to retCode and go to the listener that a sender Runnable
 * stored in shareCallback.
 */
package app.wechat.auth;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import app.util.message.MessageBuilder;
import app.wechat.result.BaseResult;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.vimedia.social.wechat.WeChatSocialAgent$ShareListener;

public class WeChatEventHandler implements IWXAPIEventHandler {
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        int eventType = resp.getType();
        // Each response is logged as "errCode:errStr" before any routing.
        MessageBuilder.logInfoAppended(MessageBuilder.newBuilderFrom("").append(resp.errCode).append(":"), resp.errStr, "WeChatEventHandler");
        if (eventType == 1) {
            WeChatApi api = WeChatApi.getInstance();
            // Without a login callback, auth responses are dropped with no result and no config
            // refresh.
            if (api.loginCallback != null) {
                WeChatAuthRequest authReq = new WeChatAuthRequest();
                // wxAuthResult is the request's own appParams object, so filling it fills what the
                // callback or AccessTokenTask receives.
                LoginAuthResult wxAuthResult = authReq.appParams;
                // A type 1 response that is not a SendAuth.Resp is reported as an error with
                // retCode 0.
                if (!(resp instanceof SendAuth.Resp)) {
                    wxAuthResult.retCode = 0;
                    authReq.retCode = 0;
                    authReq.reason = "授权登录发生错误";
                    api.loginCallback.onLoginResult(authReq);
                    api.fetchConfig(false);
                } else {
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    // The code is copied only when non-empty. Otherwise it keeps the "" default
                    // from LoginAuthResult.
                    if (!TextUtils.isEmpty(authResp.code)) {
                        Log.d("WeChatApi", "resp token received");
                        wxAuthResult.code = authResp.code;
                    }
                    wxAuthResult.state = authResp.state;
                    wxAuthResult.url = authResp.url;
                    wxAuthResult.lang = authResp.lang;
                    wxAuthResult.country = authResp.country;
                    Log.d("WeChatApi", MessageBuilder.newBuilderFrom("resp.errCode:").append(resp.errCode).toString());
                    // An errCode of -2 maps to cancel (2) and 0 maps to success (1). Any other
                    // value, for example -4, takes the failure branch, which also refreshes
                    // config.
                    switch (resp.errCode) {
                        case -2:
                            wxAuthResult.retCode = 2;
                            authReq.retCode = 2;
                            authReq.reason = "授权登录取消";
                            api.loginCallback.onLoginResult(authReq);
                            break;
                        case 0:
                            wxAuthResult.retCode = 1;
                            authReq.retCode = 1;
                            authReq.reason = "授权登录成功，加载微信用户参数";
                            // On success the callback is not called here. authReq goes to
                            // AccessTokenTask on the shared thread pool instead.
                            api.new AccessTokenTask(authReq).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                            break;
                        default:
                            wxAuthResult.retCode = 0;
                            wxAuthResult.retCode = 0;
                            authReq.reason = "授权登录失败";
                            api.loginCallback.onLoginResult(authReq);
                            api.fetchConfig(false);
                    }

                }
            }
        } else if (eventType == 2) {
            WeChatApi api = WeChatApi.getInstance();

            // The result starts at retCode 0, so denied (-4) and unknown codes both report 0 and
            // differ only in reason. For example, errCode 0 gives retCode 1 and -2 gives 2.
            BaseResult shareResult = new WeChatAuthRequestBase();
            shareResult.retCode = 0;
            switch (resp.errCode) {
                case -4:
                    shareResult.retCode = 0;
                    shareResult.reason = "分享被拒绝";
                    break;
                case -2:
                    shareResult.retCode = 2;
                    shareResult.reason = "分享取消";
                    break;
                case 0:
                    shareResult.retCode = 1;
                    shareResult.reason = "分享成功";
                    break;
                default:
                    shareResult.retCode = 0;
                    shareResult.reason = "分享失败";
                    break;
            }
            // With no stored listener, the share result is discarded. The stored callback must be
            // a WeChatSocialAgent$ShareListener, or the cast throws ClassCastException.
            if (api.shareCallback != null) {
                ((WeChatSocialAgent$ShareListener) api.shareCallback).val$callback.onResult(shareResult);
            }
        }

    }
}
