/*
 * Shares a WeChat mini program from a worker thread: after a short pause it moves to the main
 * thread, records the share callback on the api, builds the mini program object from the stored
 * fields and hands it to WeChatApi.shareToWeChat.
 */
package app.wechat.auth;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import app.bitmap.DeviceUtils;

public class MiniProgramShareTask implements Runnable {
    public final WeChatApi api;
    public final WeChatApi.ShareCallback callback;
    public final String url;
    public final String userName;
    public final String path;
    public final String title;
    public final String description;
    public final int scene;
    public final Bitmap thumb;

    public MiniProgramShareTask(WeChatApi api, WeChatApi.ShareCallback callback, String url, String userName,
                                String path, String title, String description, int scene, Bitmap thumb) {
        this.api = api;
        this.callback = callback;
        this.url = url;
        this.userName = userName;
        this.path = path;
        this.title = title;
        this.description = description;
        this.scene = scene;
        this.thumb = thumb;
    }

    @Override
    public void run() {
        try {
            // Waits 100 ms on the calling thread before posting the share, so calling run on the
            // main thread would block it for that long.
            Thread.sleep(100L);
            DeviceUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Stored on the shared api before sending, so anything reading
                    // api.shareCallback sees this task's callback; a later share overwrites it.
                    api.shareCallback = callback;
                    WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                    miniProgram.webpageUrl = url;
                    miniProgram.miniprogramType = 0;
                    miniProgram.userName = userName;
                    miniProgram.path = path;
                    WeChatApi.shareToWeChat(api, title, description, scene, thumb, miniProgram);
                }
            });
        } catch (InterruptedException e) {
            // If interrupted during the pause, nothing is posted: no share is sent and
            // shareCallback is left unchanged.
            e.printStackTrace();
        }
    }
}
