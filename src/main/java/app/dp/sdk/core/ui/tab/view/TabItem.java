package app.dp.sdk.core.ui.tab.view;

import com.bytedance.sdk.dp.core.bunews.tab.NewsPagerSlidingTab;

/**
 * One channel page of the news tabs: its strip tab (title and channel key).
 */
public class TabItem {
    public final NewsPagerSlidingTab.o00O0oOo_2 tag;

    public TabItem(NewsPagerSlidingTab.o00O0oOo_2 tag) {
        this.tag = tag;
    }
}
