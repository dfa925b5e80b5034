/*
 * Runnable that shares plain text to WeChat. After a 100 ms pause it moves to the main thread,
 * registers the share listener, and sends a WXTextObject through WeChatApi.shareToWeChat with no
 * thumbnail.
 */
package app.wechat.auth;

import app.bitmap.DeviceUtils;

import com.tencent.mm.opensdk.modelmsg.WXTextObject;

public class WeChatTextSender implements Runnable {
    public final WeChatApi agent;
    public final WeChatApi.ShareCallback listener;
    public final String text;
    public final String fallbackText;
    public final int scene;

    public WeChatTextSender(WeChatApi agent, WeChatApi.ShareCallback listener,
                            String text, String fallbackText, int scene) {
        this.agent = agent;
        this.listener = listener;
        this.text = text;
        this.fallbackText = fallbackText;
        this.scene = scene;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(100L);
            DeviceUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    WeChatTextSender.this.agent.shareCallback = WeChatTextSender.this.listener;
                    // Uses text when it is non-empty, otherwise fallbackText. For example, text ""
                    // with fallback "Hi" shares "Hi". text must not be null, or length() throws.
                    String effectiveText = WeChatTextSender.this.text.length() > 0
                            ? WeChatTextSender.this.text : WeChatTextSender.this.fallbackText;
                    WXTextObject textObj = new WXTextObject(effectiveText);
                    // fallbackText is passed in the title position and text in the description
                    // position, with a null thumbnail.
                    WeChatApi.shareToWeChat(WeChatTextSender.this.agent,
                            WeChatTextSender.this.fallbackText, WeChatTextSender.this.text,
                            WeChatTextSender.this.scene, null, textObj);
                }
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
