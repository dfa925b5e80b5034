/*
 * Reacts to the config result for a WeChatApi agent. When enabled, it marks the agent initialized
 * and, unless silent, runs agent.init() and reports success to the init listener.
 */
package app.wechat.auth;

import com.vimedia.social.wechat.WeChatSocialAgent$InitListener;

public class LoginResultListener implements WeChatApi.ConfigCallback {
    public final WeChatApi agent;
    public final boolean isSilent;
    public final WeChatApi.UiTaskMarker callback;

    public LoginResultListener(WeChatApi agent, boolean isSilent, WeChatApi.UiTaskMarker callback) {
        this.agent = agent;
        this.isSilent = isSilent;
        this.callback = callback;
    }

    @Override
    public void onConfigReady(boolean enabled) {
        if (enabled) {
            this.agent.initialized = true;
            if (!isSilent) {
                this.agent.init();
                if (callback != null) {
                    ((WeChatSocialAgent$InitListener)this.callback).onInitFinished(true);
                }
            }
        }
    }
}
