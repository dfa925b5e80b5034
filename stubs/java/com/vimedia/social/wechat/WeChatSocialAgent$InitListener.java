// Stand-in for the vimedia social SDK's WeChat init listener (sign-in service, not rebuilt): hands the init result to the app's callback.
package com.vimedia.social.wechat;

public class WeChatSocialAgent$InitListener {
    public final WeChatSocialAgent$Callback val$callback;

    public WeChatSocialAgent$InitListener(WeChatSocialAgent$Callback callback) {
        this.val$callback = callback;
    }

    public void onInitFinished(boolean success) {
        if (val$callback != null) {
            val$callback.onResult(success);
        }
    }
}
