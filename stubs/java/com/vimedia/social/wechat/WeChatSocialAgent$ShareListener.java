// Stand-in for the vimedia social SDK's WeChat ShareListener (sign-in service, not rebuilt): hands the result to the app's callback.
package com.vimedia.social.wechat;

public class WeChatSocialAgent$ShareListener {
    public final WeChatSocialAgent$Callback val$callback;

    public WeChatSocialAgent$ShareListener(WeChatSocialAgent$Callback callback) {
        this.val$callback = callback;
    }
}
