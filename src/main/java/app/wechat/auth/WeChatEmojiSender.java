/*
 * Runnable that shares a sticker file to WeChat. After a 100 ms pause it moves to the main thread,
 * registers the share listener on the agent, and wraps emojiPath in a WXEmojiObject. It passes
 * that object with the title, description, scene and thumbnail to WeChatApi.shareToWeChat.
 */
package app.wechat.auth;

import android.graphics.Bitmap;

import app.bitmap.DeviceUtils;

import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;

public class WeChatEmojiSender implements Runnable {
    public final WeChatApi agent;
    public final WeChatApi.ShareCallback listener;
    public final String emojiPath;
    public final String title;
    public final String description;
    public final int scene;
    public final Bitmap thumbnail;

    public WeChatEmojiSender(WeChatApi agent, WeChatApi.ShareCallback listener,
                             String emojiPath, String title, String description,
                             int scene, Bitmap thumbnail) {
        this.agent = agent;
        this.listener = listener;
        this.emojiPath = emojiPath;
        this.title = title;
        this.description = description;
        this.scene = scene;
        this.thumbnail = thumbnail;
    }

    @Override
    public void run() {
        // The sleep blocks whichever thread runs this Runnable. If that thread is interrupted,
        // nothing is posted and the share never happens, with only a stack trace printed.
        try {
            Thread.sleep(100L);
            DeviceUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The listener is stored before sharing so that WeChatEventHandler can deliver
                    // the result to it. The agent holds a single field, so a later share replaces
                    // an earlier listener.
                    WeChatEmojiSender.this.agent.shareCallback = WeChatEmojiSender.this.listener;
                    WXEmojiObject emojiObj = new WXEmojiObject();
                    emojiObj.emojiPath = WeChatEmojiSender.this.emojiPath;
                    WeChatApi.shareToWeChat(WeChatEmojiSender.this.agent,
                            WeChatEmojiSender.this.title, WeChatEmojiSender.this.description,
                            WeChatEmojiSender.this.scene, WeChatEmojiSender.this.thumbnail, emojiObj);
                }
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
