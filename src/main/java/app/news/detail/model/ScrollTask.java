/*
 * Clamps the text fragment's scroller when run. It does nothing if the fragment is no longer alive
 * or has no scroller layout.
 */
package app.news.detail.model;

import com.bytedance.sdk.dp.core.view.scroll.DPScrollerLayout;

/**
 * 在 fragment 存活时调用 scrollerLayout.clampScroll()。
 */
public class ScrollTask implements Runnable {

    public final NewsDetailTextFragment fragment;

    public ScrollTask(NewsDetailTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Liveness is checked when the task runs, not when it is created.
        if (!fragment.isAlive()) {
            return;
        }
        DPScrollerLayout scrollerLayout = fragment.scrollerLayout;
        if (scrollerLayout != null) {
            scrollerLayout.clampScroll();
        }
    }
}
