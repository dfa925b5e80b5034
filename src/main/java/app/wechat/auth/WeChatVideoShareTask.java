/*
 * Runnable that shares a video link to WeChat. It waits 100 ms on its own thread and then, on the
 * main thread, registers the callback on the owner and passes a WXVideoObject built from the URL
 * to WeChatApi.shareToWeChat together with the title, description, scene and thumbnail.
 */
package app.wechat.auth;

import android.graphics.Bitmap;

import app.bitmap.DeviceUtils;

import com.tencent.mm.opensdk.modelmsg.WXVideoObject;

public class WeChatVideoShareTask implements Runnable {

public final int scene;
public final String title;
public final Bitmap thumbnail;
public final String description;
public final WeChatApi.ShareCallback callback;
public final WeChatApi owner;
public final String videoUrl;

public WeChatVideoShareTask(WeChatApi socialAgent, WeChatApi.ShareCallback shareCallback, String videoUrl, String title, String description, int scene, Bitmap bitmap) {
    this.owner = socialAgent;
    this.callback = shareCallback;
    this.videoUrl = videoUrl;
    this.title = title;
    this.description = description;
    this.scene = scene;
    this.thumbnail = bitmap;
}

@Override
public void run() {
    try {
        // If the thread is interrupted during this sleep, the catch block runs and the share is
        // never posted.
        Thread.sleep(100);
        DeviceUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The callback is assigned before shareToWeChat is called, so it is already in
                // place when the share starts.
                WeChatVideoShareTask.this.owner.shareCallback = callback;
                WXVideoObject wXVideoObject = new WXVideoObject();
                wXVideoObject.videoUrl = videoUrl;
                WeChatApi.shareToWeChat(owner, title, description, scene, thumbnail, wXVideoObject);
            }
        });
    } catch (InterruptedException e) {
        e.printStackTrace();
    }
}
}
