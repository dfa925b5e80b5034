// Stand-in for the vimedia social SDK's WeChat user-info listener (sign-in service, not rebuilt): hands the user info to the app's callback.
package com.vimedia.social.wechat;

public class WeChatSocialAgent$oo0O0o0O {
    public final Receiver val$OOO0;

    public WeChatSocialAgent$oo0O0o0O(WeChatSocialAgent$Callback callback) {
        this.val$OOO0 = new Receiver(callback);
    }

    public static final class Receiver {
        private final WeChatSocialAgent$Callback callback;

        Receiver(WeChatSocialAgent$Callback callback) {
            this.callback = callback;
        }

        public void OOO0(Object userInfo) {
            if (callback != null) {
                callback.onResult(userInfo);
            }
        }
    }
}
