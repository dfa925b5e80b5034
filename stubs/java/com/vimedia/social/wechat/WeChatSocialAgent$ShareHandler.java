// Stand-in for the vimedia social SDK's WeChat ShareHandler (sign-in service, not rebuilt): hands the result to the app's callback.
package com.vimedia.social.wechat;

public class WeChatSocialAgent$ShareHandler {
    public final WeChatSocialAgent$Callback val$callback;

    public WeChatSocialAgent$ShareHandler(WeChatSocialAgent$Callback callback) {
        this.val$callback = callback;
    }
}
