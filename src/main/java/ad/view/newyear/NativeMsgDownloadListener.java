/*
 * Mirrors app download state on a NativeMsgView's button text: the percentage while downloading,
 * then install and open prompts, and a download prompt again on failure. It keeps no state beyond
 * the view reference.
 */
package ad.view.newyear;

import com.vimedia.ad.nat.NativeData;
import com.vimedia.ad.nat.NativeMsgView;

public class NativeMsgDownloadListener implements NativeData.OOO0 {
    public final NativeMsgView msgView;

    public NativeMsgDownloadListener(NativeMsgView msgView) {
        this.msgView = msgView;
    }

    @Override
    public void onFailed(int total, String fileName) {
        msgView.button.setText("点击下载");
    }

    @Override
    public void onProgress(int percent) {
        //下载进度
        msgView.button.setText("下载" + percent + "%");
    }

    @Override
    public void onDownloaded() {
        //下载成功
        msgView.button.setText("点击安装");
    }

    @Override
    public void onInstalled() {
        //安装完成
        msgView.button.setText("点击打开");
    }
}
