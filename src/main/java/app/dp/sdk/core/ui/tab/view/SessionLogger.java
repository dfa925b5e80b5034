/*
 * Feeds a ViewPager with news channel pages, one per entry in tabItems, using the androidx or the
 * platform fragment manager depending on which constructor built it. instantiateItem creates each
 * page once, caches it in pages by position and queues its add on a single open transaction.
 * finishUpdate commits that transaction at the end of the pager's update pass. destroyItem leaves
 * pages in place, so later calls reuse the cached fragment.
 */
package app.dp.sdk.core.ui.tab.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.core.bunews.tab.NewsPagerSlidingTab;

import java.util.ArrayList;
import java.util.List;

import app.dp.news.item.NewsOneTabFragment;
import app.net.holder.BaseDrawFragment;

/**
 * Pages of the news tabs: one channel list (NewsOneTabFragment) per tab, made on first show with
 * its channel as "key_category" and added to the host's child fragment manager (androidx or
 * platform, whichever hosts the tabs).
 */
public class SessionLogger extends PagerAdapter {
    public final List<TabItem> tabItems = new ArrayList<>();
    /**
     * Filled on a position's first instantiateItem and never emptied here, so a position keeps its
     * page even if tabItems changes.
     */
    public final SparseArray<NewsOneTabFragment> pages = new SparseArray<>();
    public final Activity activity;
    public final DPWidgetNewsParams params;
    /**
     * Exactly one of the two managers is non-null, as set by the constructor; each branch below
     * tests supportManager to pick its path.
     */
    private final androidx.fragment.app.FragmentManager supportManager;
    private final android.app.FragmentManager platformManager;
    /**
     * Collects adds across the instantiateItem calls of one update pass; null when no add is
     * pending.
     */
    private androidx.fragment.app.FragmentTransaction supportTransaction;
    private android.app.FragmentTransaction platformTransaction;

    public SessionLogger(Activity activity, androidx.fragment.app.FragmentManager fm, DPWidgetNewsParams params) {
        this.activity = activity;
        this.supportManager = fm;
        this.platformManager = null;
        this.params = params;
    }

    public SessionLogger(Activity activity, android.app.FragmentManager fm, DPWidgetNewsParams params) {
        this.activity = activity;
        this.supportManager = null;
        this.platformManager = fm;
        this.params = params;
    }

    @Override
    public int getCount() {
        return tabItems.size();
    }

    /** The strip tab at the position, or null outside the list. */
    public NewsPagerSlidingTab.o00O0oOo_2 getTab(int position) {
        // Also guards against a null entry in the list, so getPageTitle can fall back to an empty
        // title.
        if (position < 0 || position >= tabItems.size() || tabItems.get(position) == null) {
            return null;
        }
        return tabItems.get(position).tag;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        NewsPagerSlidingTab.o00O0oOo_2 tab = getTab(position);
        return tab == null ? "" : tab.title;
    }

    /** The page made for the position, or null when it has not been shown yet. */
    public BaseDrawFragment getFragment(int position) {
        return pages.get(position);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /** Reloads the channel list of the page, when it exists. */
    public void refreshPage(int position) {
        NewsOneTabFragment page = pages.get(position);
        if (page != null) {
            page.refresh();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NewsOneTabFragment page = pages.get(position);
        if (page == null) {
            page = new NewsOneTabFragment(params);
            Bundle args = new Bundle();
            NewsPagerSlidingTab.o00O0oOo_2 tab = getTab(position);
            // A missing tab puts a null category in the arguments; the page is still made.
            args.putString("key_category", tab == null ? null : tab.key);
            pages.put(position, page);
            if (supportManager != null) {
                // The arguments go to the fragment for the manager in use: getFragment on the
                // androidx path, getFragment2 on the platform path.
                page.getFragment().setArguments(args);
            } else {
                page.getFragment2().setArguments(args);
            }
        }
        if (supportManager != null) {
            // A page that is already added, such as one scrolled back into view, is not added
            // again, because destroyItem never removes pages.
            if (!page.getFragment().isAdded()) {
                if (supportTransaction == null) {
                    supportTransaction = supportManager.beginTransaction();
                }
                // Each page gets a tag from its position; for example, position 2 gives
                // "news_tab_2".
                supportTransaction.add(container.getId(), page.getFragment(), "news_tab_" + position);
            }
        } else if (!page.getFragment2().isAdded()) {
            if (platformTransaction == null) {
                platformTransaction = platformManager.beginTransaction();
            }
            platformTransaction.add(container.getId(), page.getFragment2(), "news_tab_" + position);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages stay added, so a channel keeps its list while it is off screen.
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (supportTransaction != null) {
            // The commit runs at once, so the added fragments are attached before the pager
            // matches page views in isViewFromObject.
            supportTransaction.commitNowAllowingStateLoss();
            supportTransaction = null;
        }
        if (platformTransaction != null) {
            platformTransaction.commitAllowingStateLoss();
            // The platform commit is asynchronous, so the pending transactions are run here to
            // match the immediate androidx path.
            platformManager.executePendingTransactions();
            platformTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches a view only when it is the very same object as the page's rootView.
        return object instanceof BaseDrawFragment && ((BaseDrawFragment) object).rootView == view;
    }
}
