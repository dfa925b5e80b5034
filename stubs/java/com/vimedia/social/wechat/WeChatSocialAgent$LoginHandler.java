// Stand-in for the vimedia social SDK's WeChat LoginHandler (sign-in service, not rebuilt): hands the result to the app's callback.
package com.vimedia.social.wechat;

public class WeChatSocialAgent$LoginHandler {
    public final WeChatSocialAgent$Callback val$callback;

    public WeChatSocialAgent$LoginHandler(WeChatSocialAgent$Callback callback) {
        this.val$callback = callback;
    }
}
