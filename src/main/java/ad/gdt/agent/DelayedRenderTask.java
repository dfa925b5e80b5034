/*
 * Retries ad binding after a delay. When run, it binds the native ad through
 * NativeAdRenderer.bindAd only if the container now has a parent; otherwise it logs a stack trace
 * and stops without rescheduling.
 */
package ad.gdt.agent;

import android.view.ViewGroup;

import java.util.List;

public class DelayedRenderTask implements Runnable {
    public final NativeDataRenderCallback renderCallback;
    public final ViewGroup group;
    public final List list;

    public DelayedRenderTask(NativeDataRenderCallback callback, ViewGroup viewGroup, List list) {
        this.renderCallback = callback;
        this.group = viewGroup;
        this.list = list;
    }

    @Override
    public void run() {
        if (((ViewGroup) this.group.getParent()) != null) {
            NativeDataRenderCallback callback = renderCallback;
            NativeAdListener listener = callback.listener;
            NativeAdRenderer.bindAd(listener.renderer, group, list, callback.data, listener.adParam, callback.msgData);
            return;
        }
        try {
            // The exception is created and caught at once, so it only prints a stack trace and
            // nothing reaches the Handler that ran this task.
            throw new Exception("ad-gdt:ViewGroup 必须添加到展示窗口中");
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
