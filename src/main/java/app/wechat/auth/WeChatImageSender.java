/*
 * Runnable that shares a bitmap image to WeChat. After a 100 ms pause it moves to the main thread,
 * registers the share listener on the agent, and calls WeChatApi.shareToWeChat. The same bitmap
 * serves as both the image content and the thumbnail.
 */
package app.wechat.auth;

import android.graphics.Bitmap;

import app.bitmap.DeviceUtils;

import com.tencent.mm.opensdk.modelmsg.WXImageObject;

public class WeChatImageSender implements Runnable {
    public final WeChatApi agent;
    public final WeChatApi.ShareCallback listener;
    public final Bitmap bitmap;
    public final String title;
    public final String description;
    public final int scene;

    public WeChatImageSender(WeChatApi agent, WeChatApi.ShareCallback listener,
                             Bitmap bitmap, String title, String description, int scene) {
        this.agent = agent;
        this.listener = listener;
        this.bitmap = bitmap;
        this.title = title;
        this.description = description;
        this.scene = scene;
    }

    @Override
    public void run() {
        // The sleep runs on the caller's thread. An interrupt skips posting, so no share happens
        // and the listener is not registered.
        try {
            Thread.sleep(100L);
            DeviceUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The listener is set before sharing so that WeChatEventHandler routes the
                    // share response to it. It replaces any listener from an earlier share.
                    WeChatImageSender.this.agent.shareCallback = WeChatImageSender.this.listener;
                    WXImageObject imgObj = new WXImageObject(WeChatImageSender.this.bitmap);
                    WeChatApi.shareToWeChat(WeChatImageSender.this.agent,
                            WeChatImageSender.this.title, WeChatImageSender.this.description,
                            WeChatImageSender.this.scene, WeChatImageSender.this.bitmap, imgObj);
                }
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
