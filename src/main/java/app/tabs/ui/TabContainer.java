package app.tabs.ui;

import androidx.viewpager.widget.ViewPager;

import app.tabs.item.TabItem;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public interface TabContainer {
    ViewPager getViewPager();

    TabLayout getTabLayout();

    List<TabItem> getTabItems();

    void onLoadTabsFinish();

    void setTabItem(int position, TabItem item);
}
