/*
 * Turns a login result into user-info loading: a request with a nonzero retCode starts a
 * WeChatUserInfoLoader on a new thread, and anything else is reported to the listener as a
 * failure.
 */
package app.wechat.auth;

import com.vimedia.social.wechat.WeChatSocialAgent$LoginHandler;

public class LoginResultHandler implements WeChatApi.LoginResultCallback {
    public final WeChatApi api;
    public final WeChatApi.LoginListener listener;

    public LoginResultHandler(WeChatApi api, WeChatApi.LoginListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onLoginResult(WeChatAuthRequest login) {
        if ((login != null && login.retCode != 0)) {
            new Thread(new WeChatUserInfoLoader(api, listener)).start();
        } else {
            // A null request also ends here, reported with retCode 0 and a fixed reason.
            WeChatUserInfoResult error = new WeChatUserInfoResult();
            error.retCode = 0;
            error.reason = "更新用户信息错误，登录失败";
            ((WeChatSocialAgent$LoginHandler) listener).val$callback.onResult(error);
        }
    }
}
