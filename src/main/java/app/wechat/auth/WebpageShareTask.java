/*
 * Shares a web page to WeChat from a worker thread: after a 100 ms pause it moves to the main
 * thread, records the share callback on the api, wraps url in a WXWebpageObject and passes it to
 * WeChatApi.shareToWeChat.
 */
package app.wechat.auth;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import app.bitmap.DeviceUtils;

public class WebpageShareTask implements Runnable {
    public final WeChatApi api;
    public final WeChatApi.ShareCallback callback;
    public final String url;
    public final String title;
    public final String description;
    public final int scene;
    public final Bitmap thumb;

    public WebpageShareTask(WeChatApi api, WeChatApi.ShareCallback callback, String url, String title,
                            String description, int scene, Bitmap thumb) {
        this.api = api;
        this.callback = callback;
        this.url = url;
        this.title = title;
        this.description = description;
        this.scene = scene;
        this.thumb = thumb;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(100L);
            DeviceUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Overwrites any callback left by an earlier share, so the latest share's
                    // callback is the one stored.
                    api.shareCallback = callback;
                    WXWebpageObject webpage = new WXWebpageObject(url);
                    WeChatApi.shareToWeChat(api, title, description, scene, thumb, webpage);
                }
            });
        } catch (InterruptedException e) {
            // An interrupt during the pause cancels the share without sending anything or setting
            // the callback.
            e.printStackTrace();
        }
    }
}
