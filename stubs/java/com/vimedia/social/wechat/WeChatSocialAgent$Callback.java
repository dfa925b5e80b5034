// Stand-in for the vimedia social SDK's result callback (sign-in service, not rebuilt): receives a login or share result.
package com.vimedia.social.wechat;

public interface WeChatSocialAgent$Callback {
    void onResult(Object result);
}
