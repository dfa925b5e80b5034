/*
 * Deferred task that enqueues a FloatValue holding its progress, then scrolls the card view's list
 * to its last item, placed at the screen width minus 20dp.
 */
package app.feed.videocard.item;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.dp.proguard.ae.b;

import app.common.AppContextHolder;
import app.common.ScreenUtils2;
import app.dynamic.config.value.FloatValue;

/**
 * 滑动任务
 */
public class ScrollRunnable implements Runnable {

    public final b cardView;
    public final float progress;

    public ScrollRunnable(b cardView, float progress) {
        this.cardView = cardView;
        this.progress = progress;
    }

    @Override
    public void run() {
        FloatValue floatValue = new FloatValue();
        floatValue.value = progress;
        floatValue.enqueue();
        LinearLayoutManager layoutManager = cardView.layoutManager;
        int position = layoutManager.getItemCount() - 1;
        // The screen size is refreshed first so screenWidth is current; on a 1080 px screen where
        // 20dp is 60 px, the last item starts 1020 px in.
        ScreenUtils2.initScreenSize(AppContextHolder.context);
        layoutManager.scrollToPositionWithOffset(position, ScreenUtils2.screenWidth - ScreenUtils2.dpToPx(20f));
    }
}
