/*
 * Hosts the news feed's channel tabs. onCreate loads the scene's feed-type categories into
 * channels and subscribes to the event bus. onViewCreated turns those channels into TabItems,
 * fills the SessionLogger pager adapter, sets the offscreen limit and starting page, and styles
 * the tab strip. pageChangeListener keeps currentPosition in step with the shown page, and
 * visibility, hidden, refresh and scroll-to-top calls go to the page at that index. An int bus
 * event switches the home-style tab between its two titles, and onDestroy removes the subscriber.
 */
package app.dp.news.item;

import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.bunews.tab.NewsPagerSlidingTab;
import com.bytedance.sdk.dp.core.bunews.tab.NewsViewPager;

import java.util.ArrayList;
import java.util.List;

import app.ad.widget.card.AdManager;
import app.net.holder.BaseDrawFragment;
import app.net.holder.BasePresenterFragment;
import app.net.holder.Holder;
import app.feed.config.FeedManager;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import event.bus.PendingEvent;
import app.dynamic.config.value.IntValue;
import app.news.model.FeedPage;
import app.common.AppContextHolder;
import app.common.ScreenUtils2;
import app.dp.sdk.core.ui.tab.view.SessionLogger;
import app.dp.sdk.core.ui.tab.view.TabItem;

public class NewsTabFragment extends BasePresenterFragment
        implements NewsTabsCallback {

    /**
     * Content pager; it receives pagerAdapter and is linked to tabStrip in onViewCreated.
     */
    public NewsViewPager viewPager;

    /**
     * Feed channels gathered in onCreate; onViewCreated builds one tab per entry.
     */
    public List<FeedPage.PageTag> channels = new ArrayList<>();

    /**
     * Widget options, possibly null: the scene picks the categories, the offscreen limit caps
     * preloading, and the hash code keys ad release in destroy.
     */
    public DPWidgetNewsParams newsParams;

   
    public NewsPagerSlidingTab tabStrip;
    public SessionLogger pagerAdapter;

    /**
     * Tab index whose channel getSelectedChannel reports; -1 means none, which gives an empty
     * channel.
     */
    public int pendingPosition = -1;
    /**
     * Index of the page treated as current; set from the starting selection, then updated by
     * pageChangeListener.
     */
    public int currentPosition;
    
    /**
     * Passes the new visibility on to the child page at currentPosition, if the adapter has a page
     * there.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (pagerAdapter != null && currentPosition >= 0) {
            BaseDrawFragment f = pagerAdapter.getFragment(currentPosition);
            if (f != null) {
                f.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    @Override
    public void onChannelsLoaded(boolean success, List channels) {

    }

    /**
     * Releases the ads AdManager holds under newsParams' hash code; nothing is released when
     * newsParams is null.
     */
    @Override
    public void destroy() {
        if (newsParams != null) {
            AdManager.getInstance().release(newsParams.hashCode());
        }
    }

    @Override
    public void onViewCreated(View rootView) {
        // The logger is set before the views and adapter are created, and is tagged with the
        // news-feed-tabs scene.
        super.setLogger(AppContextHolder.getLogger(getContext(), DPLuck.SCENE_NEWS_FEED_TABS));

        tabStrip = (NewsPagerSlidingTab) findViewById(R.id.ttdp_news_tab_channel);
        viewPager = (NewsViewPager) findViewById(R.id.ttdp_news_vp_content);

        // The child fragment manager comes from whichever fragment type wraps this one, support or
        // platform.
        if (isSupportFragment()) {
            androidx.fragment.app.FragmentManager fm = supportFragment.getChildFragmentManager();
            pagerAdapter = new SessionLogger(getActivity(), fm, newsParams);
        } else {
            FragmentManager fm = platformFragment.getChildFragmentManager();
            pagerAdapter = new SessionLogger(getActivity(), fm, newsParams);
        }

        List<TabItem> tabItems = null;
        // With no channels, tabItems stays null, so the offscreen limit, tab list and current item
        // are not set below.
        if (!channels.isEmpty()) {
            tabItems = new ArrayList<>();
            for (FeedPage.PageTag ch : channels) {
                NewsPagerSlidingTab.o00O0oOo_2 tab = new NewsPagerSlidingTab.o00O0oOo_2(ch.key, ch.value);
                TabItem vo = new TabItem(tab);
                // With homeTabMode 0 a tab titled "推荐" is shown as "首页", and with mode 1 a tab
                // titled "首页" is shown as "推荐"; other titles pass through.
                if ("推荐".contentEquals(tab.title) && FeedManager.getInstance().config.homeTabMode == 0) {
                    vo.tag.setTitle("首页");
                }

                if ("首页".contentEquals(vo.tag.title) && FeedManager.getInstance().config.homeTabMode == 1) {
                    vo.tag.setTitle("推荐");
                }
                tabItems.add(vo);
            }
        }

        viewPager.setAdapter(pagerAdapter);

        if (tabItems != null && !tabItems.isEmpty()) {
            int count = tabItems.size();
            // A missing or non-positive configured limit means all tabs, and the result is clamped
            // to 1..count; with count 5, a limit of 8 gives 5, 3 gives 3 and 0 gives 5.
            int limit = newsParams == null ? count : newsParams.mOffscreenPageLimit;
            if (limit <= 0) {
                limit = count;
            }
            limit = limit < 1 ? 1 : limit;
            viewPager.setOffscreenPageLimit(limit <= count ? limit : count);

            // Clearing first leaves the adapter with exactly the tabs built here.
            pagerAdapter.tabItems.clear();
            pagerAdapter.tabItems.addAll(tabItems);
            pagerAdapter.notifyDataChanged();
            pagerAdapter.notifyDataChanged();

            int selectedPos = 0;
            // Looks for the tab whose key matches the selected channel; an empty channel or no
            // match falls back to index 0.
            String selectedChannel = getSelectedChannel();
            if (selectedChannel != null && pagerAdapter != null) {

                List<TabItem> items = pagerAdapter.tabItems;
                int selectedPosition = -1;
                if (items != null && !TextUtils.isEmpty(selectedChannel)) {
                    for (int i = 0; i < pagerAdapter.tabItems.size(); i++) {
                        TabItem item = pagerAdapter.tabItems.get(i);
                        if (item != null) {
                            NewsPagerSlidingTab.o00O0oOo_2 tab = item.tag;
                            if (tab != null && selectedChannel.equals(tab.key)) {
                                selectedPosition = i;
                                break;
                            }
                        }
                    }
                }
                selectedPos = selectedPosition >= 0 ? selectedPosition : 0;
            }
            currentPosition = selectedPos;
            // A saved "last_selected_item_pos" overrides the channel choice and is applied without
            // animation. currentPosition then follows the page actually shown.
            if (getArguments() != null && getArguments().containsKey("last_selected_item_pos")) {
                int itemPos = getArguments().getInt("last_selected_item_pos");
                viewPager.setCurrentItem(itemPos, false);
                currentPosition = viewPager.getCurrentItem();
            } else {
                viewPager.setCurrentItem(selectedPos);
            }
        }
        // The strip is bound even when there are no tabs, and the page listener is set on the
        // strip, not directly on the pager.
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(pageChangeListener);
        tabStrip.setRoundCornor(true);
        tabStrip.setEnableIndicatorAnim(true);
        // The configured primary colour is tried first; if parsing throws, for a null or malformed
        // value, the fixed default replaces it so the second parse succeeds.
        String indicatorColor = FeedManager.getInstance().config.primaryColor;
        float density = ScreenUtils2.density;
        try {
            Color.parseColor(indicatorColor);
        } catch (Throwable e) {
            // 配置的颜色无法解析时使用默认颜色
            indicatorColor = "#f04142";
        }
        tabStrip.setIndicatorColor(Color.parseColor(indicatorColor));
        tabStrip.setIndicatorWidth(ScreenUtils2.dpToPx(20.0F));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus eventBus = EventBus.getInstance();
        try {
            // Pairs with the register in onCreate. Any failure here is swallowed so that
            // teardown goes on.
            eventBus.subscribers.remove(channelListener);
        } catch (Throwable e) {
        }
    }


    /**
     * Records the selected page so later forwarding, refresh and scroll-to-top calls act on it;
     * scroll events are ignored.
     */
    public ViewPager.OnPageChangeListener pageChangeListener
            = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (currentPosition != position) {
                currentPosition = position;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Forwards hidden-state changes to the current child page, as setUserVisibleHint does for
     * visibility.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (pagerAdapter != null && currentPosition >= 0) {
            BaseDrawFragment f = pagerAdapter.getFragment(currentPosition);
            if (f != null) {
                f.onHiddenChanged(hidden);
            }
        }
    }

    /**
     * @return 待选位置对应标签的频道；没有待选位置或频道时返回空字符串
     */
    public String getSelectedChannel() {
        String channel = null;
        if (!TextUtils.isEmpty(channel)) {

            return null;
        }
        String pendingChannel = "";
        // Only a non-negative pendingPosition is looked up; a tab with no key also yields the
        // empty string.
        if (pendingPosition >= 0) {
            NewsPagerSlidingTab.o00O0oOo_2 current = pagerAdapter.getTab(pendingPosition);
            if (current != null) {
                if (current.key != null) {
                    pendingChannel = current.key;
                }
            }
        }

        return pendingChannel;
    }

    /**
     * Handles only IntValue events: it finds the first tab titled "推荐" or "首页", sets its title to
     * "推荐" when the value is 1 and to "首页" otherwise, and refreshes that page. Without such a tab,
     * or before the adapter exists, the event is dropped.
     */
    public EventSubscriber channelListener = new EventSubscriber() {

        @Override
        public void onEvent(PendingEvent event) {
            if (!(event instanceof IntValue)) {
                return;
            }

            if (pagerAdapter == null) {
                return;
            }
            int idx = -1;
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                NewsPagerSlidingTab.o00O0oOo_2 tab = pagerAdapter.getTab(i);
                if ("推荐".contentEquals(tab.title) || "首页".contentEquals(tab.title)) {
                    idx = i;
                    break;
                }
            }
            if (idx < 0) {
                return;
            }

            int value = ((IntValue) event).value;
            if (value == 1) {
                pagerAdapter.getTab(idx).setTitle("推荐");
                pagerAdapter.refreshPage(idx);

            } else {
                pagerAdapter.getTab(idx).setTitle("首页");
                pagerAdapter.refreshPage(idx);
            }
        }
    };

    @Override
    public void attachPresenter() {
        super.attachPresenter();
    }

    /**
     * This layout must hold the tab strip and pager ids that onViewCreated looks up.
     */
    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_news_frag_tabs;
    }

    @Override
    public Holder createPresenter() {
        return new AdEventHandler();
    }

    /**
     * Fills channels with the non-null categories of type "feed", compared ignoring case, for
     * newsParams' scene (an empty scene when newsParams is null). It then subscribes
     * channelListener, which onDestroy removes again.
     */
    @Override
    public void onCreate(Bundle args) {
        // Clearing first stops a repeated onCreate from stacking duplicate channels.
        channels.clear();
        List<FeedPage.PageTag> tabs1 = channels;
        String scene = newsParams == null ? "" : newsParams.mScene;
        List<FeedPage.PageTag> tabs3 = new ArrayList<>();
        List<FeedPage.PageTag> tabs2 = FeedManager.getInstance().getCategories(scene);
        if (tabs2 != null && !tabs2.isEmpty()) {
            for (FeedPage.PageTag ch : tabs2) {
                if (ch != null && "feed".equalsIgnoreCase(ch.type)) {
                    tabs3.add(ch);
                }
            }
        }
        tabs1.addAll(tabs3);

        EventBus.getInstance().register(channelListener);
    }

    /**
     * Does nothing once the activity is gone or finishing; otherwise the adapter refreshes the
     * page at currentPosition.
     */
    @Override
    public void refresh() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (pagerAdapter != null) {
            int pos = currentPosition;
            pagerAdapter.refreshPage(pos);
        }
    }

    /**
     * Uses the same activity guard as refresh, then scrolls the current page to item 0 when both
     * the page and its layout manager exist.
     */
    @Override
    public void scrollToTop() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (pagerAdapter != null) {
            int pos = currentPosition;
            NewsOneTabFragment page = pagerAdapter.pages.get(pos);
            if (page != null && page.layoutManager != null) {
                page.layoutManager.scrollToPosition(0);
            }
        }
    }
}
