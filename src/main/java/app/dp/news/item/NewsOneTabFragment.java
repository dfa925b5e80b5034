/*
 * Shows one news channel as a vertical list with load-more, and pull-to-refresh when the widget
 * params enable it, driving a NewsPresenter that fetches pages and answers through
 * onChannelsLoaded. onCreate picks the category and categoryType and builds the ad config and
 * reporters, and those values are copied into the presenter. onViewCreated builds the views and
 * sets listReady. The first onResume with a presenter issues the initial refresh. Row exposure is
 * tracked in three position-keyed maps: recordShowStart fills them, and reportShowDuration drains
 * them into "client_show" events. onHidden flushes the visible rows, clears the maps and sends a
 * "stay_category" event measured from the last onResume.
 */
package app.dp.news.item;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPLoadingView;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.core.view.news.DPNewsErrorView;
import com.bytedance.sdk.dp.core.view.news.DPNewsLoadMoreView;
import com.bytedance.sdk.dp.core.view.news.DPNewsRefreshView;
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.common.AppContextHolder;
import app.common.Logger2;
import app.common.ScreenUtils2;
import app.common.ToastUtils;
import app.common.WeakHandler;
import app.ad.widget.card.AdManager;
import app.ad.widget.card.TabConfig;
import app.dp.expose.ExposeHelper;
import app.dp.expose.PagingScrollListener;
import app.dynamic.config.value.MixedValue;
import app.dynamic.config.value.TimedFlagValue;
import app.feed.config.FeedManager;
import app.init2.ActivateReporter;
import app.event.open.OpenNewsEvent;
import app.net.holder.BasePresenterFragment;
import app.net.holder.Holder;
import app.news.adapter.ItemAdapter;
import app.news.model.FeedItem;
import sdk.app.core.internal.lib.thread.ThreadPoolManager;
import app.util.json.JsonUtils;
import dislike.dialog.DislikePopupManager;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import event.bus.PendingEvent;
import ui.recycler.divider.DividerDecoration;

public class NewsOneTabFragment extends BasePresenterFragment implements NewsTabsCallback, WeakHandler.Callback2 {

    /**
     * Channel name set in onCreate: the "key_category" argument, the widget's channel, or
     * "__all__" when the params are null.
     */
    public String category;
    public DPRefreshLayout refreshLayout;
    public DPNewsErrorView errorView;
    public RecyclerView recyclerView;
    public DPNewsRefreshView refreshView;
    public DPNewsLoadMoreView loadMoreView;
    public NewsListController adapter;
    public DPLoadingView loadingView;
    public LinearLayoutManager layoutManager;
    /**
     * Runs on the main looper. Its pending callbacks are dropped in onDestroy so the delayed
     * FeedRefreshRunnable cannot fire afterwards.
     */
    public final WeakHandler uiHandler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * True from onResume until onHidden or onDestroy. It gates the exposure flush in onHidden, the
     * start-time capture in onResume and the request in attachPresenter.
     */
    public boolean firstShown = false;
    /**
     * Set after onResume sends its first refresh so later resumes skip that request; nothing in
     * this class resets it.
     */
    public boolean errorLoading = false;
    /**
     * Set at the end of onViewCreated and cleared in onDestroy, so attachPresenter and onResume
     * only touch views once they exist.
     */
    public boolean listReady = false;
    /**
     * 1 when the fragment got arguments (tabbed use) and 2 when it did not (single-tab use); it
     * selects the logger's "from" value and the presenter's singleTab flag.
     */
    public int categoryType = 1;
    public FeedLoadReporter newsDataModel;
    public ActivateReporter newsLogger;
    public Map<String, Object> extraParams;
    /**
     * Exposure start per adapter position in wall-clock millis; 0 marks a row whose duration was
     * already reported.
     */
    public Map<Integer, Long> showStartTimes = new HashMap();
    /**
     * Longest reported exposure per position, sent as max_duration.
     */
    public Map<Integer, Long> showDurations = new HashMap();
    /**
     * Group id per position, read from the row view's FeedItem tag when it is first exposed.
     */
    public Map<Integer, Long> groupIds = new HashMap();
    public RelativeLayout errorToastLayout;
    public Button updateToastButton;
    public GradientDrawable toastBackground;
    public TabConfig adParams;
    public DPWidgetNewsParams newsParams;
    /**
     * Holds the last seen personalRec value, starting at 1, so onResume can compare against it.
     */
    public int lastThemeMode = 1;
    /**
     * elapsedRealtime at the last onResume; -1 means no stay event is pending.
     */
    public long stayStartTime = -1;
    /**
     * A null view removes the item at once. Otherwise the dislike dialog is shown, and the item is
     * removed with a toast only when the dialog's action fires.
     */
    public NewsListController.Callback2 dislikeCallback = new NewsListController.Callback2() {
        @Override
        public void onDislike(View view, Object item) {
            if (view == null) {
                adapter.removeItem(item);
            } else {
                DislikePopupManager.getInstance().showDislikeDialog(getActivity(), view, new DPDislikeRelativeLayout.OOO0() {
                    @Override
                    public void a() {
                        adapter.removeItem(item);
                        ToastUtils.showToast(getActivity(), AppContextHolder.context.getResources().getString(R.string.ttdp_dislike_toast), DPToastType.NONE);
                    }
                });
            }
        }
    };

    /**
     * Registered in attachPresenter and removed in onDestroy. It patches the matching FeedItem in
     * place: MixedValue sets isLiked and TimedFlagValue sets hidden, keyed by the event's
     * timestamp field used as a group id.
     */
    public final EventSubscriber dataChangeListener = new EventSubscriber() {

        @Override
        public void onEvent(PendingEvent event) {
            // Events that arrive while no view is attached are dropped rather than queued.
            if (!isAttachedToView()) {
                return;
            }
            if (event instanceof MixedValue) {
                MixedValue value = (MixedValue) event;
                NewsListController listController = adapter;
                if (listController != null) {
                    long groupId = value.timestamp;
                    boolean flag = value.flag;
                    // Group ids of zero or less and an adapter without items are ignored.
                    if (groupId > 0L && listController.items != null) {
                        FeedItem item = listController.findItemByGroupId(groupId);
                        if (item != null) {
                            item.isLiked = flag;
                        }
                    }
                }
            } else if (event instanceof TimedFlagValue) {
                TimedFlagValue value = (TimedFlagValue) event;
                NewsListController listController = adapter;
                if (listController != null) {
                    long groupId = value.timestamp;
                    boolean flag = value.flag;
                    if (groupId > 0L && listController.items != null) {
                        FeedItem item = listController.findItemByGroupId(groupId);
                        if (item != null) {
                            item.hidden = flag;
                        }
                    }
                }
            }
        }

    };

    /**
     * Re-evaluates the error view on every full change, insert or remove; registered in
     * onViewCreated and unregistered in onDestroy.
     */
    public final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refreshEmptyState(NewsOneTabFragment.this);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refreshEmptyState(NewsOneTabFragment.this);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refreshEmptyState(NewsOneTabFragment.this);
        }
    };



    /**
     * Does nothing without an adapter or with a finishing activity. An empty list while online
     * shows the "no data" tip with showError(true); every other case, including a non-empty list,
     * sets the no-network tip with showError(false).
     */
    public static void refreshEmptyState(NewsOneTabFragment fragment) {
        if (fragment.adapter != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            if (fragment.adapter.getItemCount() == 0 && AppContextHolder.isNetworkAvailable(fragment.getContext())) {
                fragment.errorView.setTipText(fragment.getResources().getString(R.string.ttdp_news_no_data));
                fragment.errorView.showError(true);
            } else {
                fragment.errorView.setTipText(fragment.getResources().getString(R.string.ttdp_news_no_network_tip));
                fragment.errorView.showError(false);
            }
        }

    }

    /**
     * The params must be non-null here because mIsOutside is read. extraParams is the one map
     * later shared with the reporters, the presenter and the ad config.
     */
    public NewsOneTabFragment(DPWidgetNewsParams params) {
        this.newsParams = params;
        this.extraParams = new HashMap<>();
        this.extraParams.put("end_type", this.newsParams.mIsOutside ? "outside" : "inside");
    }

    /**
     * The ad is released by the params' hashCode, the same key that onCreate stores in
     * adParams.type.
     */
    @Override
    public void destroy() {
        if (newsParams != null) {
            AdManager.getInstance().destroyAd(newsParams.hashCode());
        }
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_news_frag_one_tab;
    }

    @Override
    public void onViewCreated(View view) {
        // Only single-tab mode attaches a launch scene; categoryType was already chosen in
        // onCreate.
        if (categoryType == 2) {
            attachScene(AppContextHolder.reportLaunch(getContext(), DPLuck.SCENE_NEWS_FEED_ONE_TAB));
        }

        this.recyclerView = (RecyclerView) findView(R.id.ttdp_news_rv);
        this.refreshLayout = (DPRefreshLayout) findView(R.id.ttdp_news_refresh_layout);
        this.errorView = (DPNewsErrorView) findView(R.id.ttdp_news_error_view);
        this.loadingView = (DPLoadingView) findView(R.id.ttdp_news_loading_view);
        this.errorToastLayout = (RelativeLayout) findView(R.id.ttdp_news_error_toast_layout);
        this.updateToastButton = (Button) findView(R.id.ttdp_news_error_toast_text);
        // The cast requires the button background to be a GradientDrawable; every toast recolors
        // this drawable.
        this.toastBackground = (GradientDrawable) this.updateToastButton.getBackground();

        // Without mShowRefreshAnim no refresh listener or refresh view is installed, so
        // pull-to-refresh stays unwired.
        if (newsParams != null && newsParams.mShowRefreshAnim) {
            this.refreshLayout.setOnRefreshListener(new DPRefreshLayout.oO0OOOo() {
                @Override
                public void refresh() {
                    ((NewsPresenter) NewsOneTabFragment.this.presenter).requestNews(true, category, categoryType);
                }
            });
            this.refreshView = (DPNewsRefreshView) LayoutInflater.from(this.getContext()).inflate(R.layout.ttdp_news_refresh_view, this.refreshLayout, false);
            this.refreshLayout.setRefreshView(this.refreshView);
        }

        // Load-more is always wired and asks the presenter for the next page (refresh false),
        // which onChannelsLoaded appends.
        this.loadMoreView = (DPNewsLoadMoreView) LayoutInflater.from(this.getContext()).inflate(R.layout.ttdp_news_loadmore_view, this.refreshLayout, false);
        this.refreshLayout.setLoadView(this.loadMoreView);
        this.refreshLayout.setOnLoadListener(new DPRefreshLayout.o0ooo000() {
            @Override
            public void loadMore() {
                ((NewsPresenter) NewsOneTabFragment.this.presenter).requestNews(false, category, categoryType);
            }
        });
        this.getContext();
        // Orientation 1 is vertical, not reversed.
        this.layoutManager = new LinearLayoutManager(this.getContext(), 1, false);
        this.getContext();
        this.adapter = new NewsListController(this.dislikeCallback, this.adParams, this.newsParams, this.category);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // Dividers are inset 16dp from both edges and take the color from a resource.
        DividerDecoration divider = new DividerDecoration(1);
        divider.insetStart = ScreenUtils2.dpToPx(16.0F);
        divider.insetEnd = ScreenUtils2.dpToPx(16.0F);
        divider.setDividerColor(this.getResources().getColor(R.color.ttdp_news_item_divider_color));
        this.recyclerView.addItemDecoration(divider);
        this.recyclerView.setAdapter(this.adapter);
        (new ExposeHelper()).bindRecyclerView(this.recyclerView, new ExposeHelper.ExposeCallback() {
            @Override
            public void onItemExpose(boolean exposed, int position) {
                if (exposed) {
                    recordShowStart(position);
                } else {
                    reportShowDuration(position);
                }

            }
        });
        // Preloads when 3 rows remain, so the bottom callback requests the next page early. Idle
        // scrolling reports activation, and reaching the top notifies the widget listener.
        this.recyclerView.addOnScrollListener(new PagingScrollListener() {
            @Override
            public int getPreloadCount() {
                return 3;
            }

            @Override
            public void onScrollIdle() {
                if (newsLogger != null) {
                    newsLogger.reportActivate(newsParams.mScene);
                }
            }

            @Override
            public void onBottomScrolled() {
                super.onBottomScrolled();
                ((NewsPresenter) NewsOneTabFragment.this.presenter).requestNews(false, category, categoryType);
            }

            @Override
            public void onTopScrolled() {
                if (newsParams != null && newsParams.mListener != null) {
                    newsParams.mListener.onDPNewsScrollTop(null);
                }

            }
        });

        this.adapter.listener = new ItemAdapter.OnItemClickListener() {
        };

        this.adapter.registerAdapterDataObserver(adapterObserver);
        // Online, a retry refreshes and hides the error view. Offline, it shows the error toast
        // and schedules FeedRefreshRunnable after 1500 ms, the same delay onChannelsLoaded uses.
        this.errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                if (AppContextHolder.isNetworkAvailable(NewsOneTabFragment.this.getContext())) {
                    if (presenter != null) {
                        ((NewsPresenter) NewsOneTabFragment.this.presenter).requestNews(true, category, categoryType);
                        NewsOneTabFragment.this.errorView.setVisibility(View.GONE);
                    }
                } else {
                    NewsOneTabFragment.this.showErrorToast();
                    NewsOneTabFragment.this.uiHandler.postDelayed(new FeedRefreshRunnable(NewsOneTabFragment.this), 1500L);
                }

            }
        });
        // Marks views ready; attachPresenter and onResume check this before using them.
        this.listReady = true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        DPWidgetNewsParams listenerParams = null;

        // The presence of arguments alone decides the mode: 1 with arguments, 2 without.
        if (getArguments() != null) {
            this.category = getArguments().getString("key_category");
            this.categoryType = 1;
        } else {
            this.category = newsParams == null ? "__all__" : newsParams.mChannelCategory;
            this.categoryType = 2;
        }

        // Reporter setup failures are only logged, which can leave newsLogger null; later uses
        // check for that.
        try {
            this.newsDataModel = new FeedLoadReporter(this.category, this.extraParams);
            if (this.newsLogger == null) {
                String from;
                if (this.categoryType == 1) {
                    from = "information_flow";
                } else if (this.categoryType == 2) {
                    from = "information_flow_single";
                } else {
                    from = "information_flow";
                }

                this.newsLogger = new ActivateReporter(rootView, this.category, from, this.extraParams);
            }
        } catch (Throwable e) {
            Logger2.d("DPNewsOneTabFragment", "news log error: category", null);
        }

        // With null params the ad config falls back to an empty code id, hash 0, padding 0 and an
        // empty scene.
        String adCodeId = newsParams == null ? "" : newsParams.mNewsListAdCodeId;
        int paramsHash = newsParams == null ? 0 : newsParams.hashCode();
        int padding = newsParams == null ? 0 : newsParams.mPadding;
        String scene = newsParams == null ? "" : newsParams.mScene;
        this.adParams = new TabConfig(scene);
        this.adParams.name = adCodeId;
        this.adParams.extras = this.extraParams;
        this.adParams.type = paramsHash;
        this.adParams.tag = this.category;
        ScreenUtils2.initScreenSize(AppContextHolder.context);
        // Ad width in dp is the screen width minus padding on both sides, for example 360 - 12 * 2
        // = 336.
        this.adParams.index = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth) - padding * 2;
        this.adParams.flags = 0;
        this.adParams.version = 2;
        AdManager adManager = AdManager.getInstance();
        TabConfig tabConfig = this.adParams;
        if (newsParams != null) {
            listenerParams = this.newsParams;
        }
        // The ad is initialised and then loaded with the same config and listener. The preload
        // between them runs only if the fragment was already shown and the category is non-empty.
        adManager.initAd(2, tabConfig, listenerParams == null ? null : listenerParams.mAdListener);
        if (firstShown && !JsonUtils.isEmpty(this.category)) {
            AdManager.getInstance().preloadAd(this.adParams, 0);
        }

        AdManager.getInstance().loadAd(2, this.adParams, this.newsParams != null ? this.newsParams.mAdListener : null);
    }

    /**
     * An existing non-zero start is kept, so repeated exposure callbacks do not restart the timer.
     * The group id is cached only when the row view is laid out and tagged with a FeedItem.
     */
    public final void recordShowStart(int position) {
        Long startTime = (Long) this.showStartTimes.get(position);
        if (startTime == null || startTime.longValue() == 0L) {
            startTime = System.currentTimeMillis();
            this.showStartTimes.put(position, startTime);
        }

        if (this.groupIds.get(position) == null && this.layoutManager != null) {
            View itemView = this.layoutManager.findViewByPosition(position);
            if (itemView != null) {
                Object tag = itemView.getTag();
                if (tag instanceof FeedItem) {
                    FeedItem feedItem = (FeedItem) tag;
                    this.groupIds.put(position, Long.valueOf(feedItem.groupId));
                }
            }
        }

    }

    @Override
    public void onHidden() {
        super.onHidden();
        // Rows still visible when the fragment hides are flushed as if they had scrolled away.
        if (firstShown && layoutManager != null) {
            int start = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            for (int i = start; i <= end; i++) {
                reportShowDuration(i);
            }
        }
        // The maps are cleared so positions start fresh on the next show, because adapter
        // positions can point to other items after a refresh.
        groupIds.clear();
        showStartTimes.clear();
        showDurations.clear();
        firstShown = false;
        if (newsLogger != null) {
            newsLogger.cancelPendingChecks();
        }
        // The personal-recommendation switch is remembered here so onResume can detect a change
        // made while hidden and refresh the list.
        lastThemeMode = FeedManager.getInstance().config.personalRec;
        // Stay time runs from the last onResume; for example, resumed at 10000 ms and hidden at
        // 25000 ms gives 15000. Resetting to -1 stops a second hide from sending it again.
        if (category != null && stayStartTime > 0) {
            long stayTime = SystemClock.elapsedRealtime() - stayStartTime;
            String stayCategory = category;
            String scene = newsParams.mScene;
            Map<String, Object> params = extraParams;
            Logger2.d("NewsReporter", "stay time = " + stayTime, null);
            OpenNewsEvent event = new OpenNewsEvent(stayCategory, "stay_category", scene, params);
            event.putString("category_name", stayCategory);
            event.putLong("stay_time", stayTime);
            event.putString("sdk_version", "2.9.1.8");
            event.putString("enter_from", "click_category");
            event.send();
            stayStartTime = -1;
        }
    }

    /**
     * With no recorded start, the timer starts now and the duration is about 0. Only exposures
     * over 1000 ms are reported. For example, a start at 5000 read at 7500 gives 2500, and against
     * a stored max of 1800 the max becomes 2500.
     */
    public final void reportShowDuration(int index) {
        Long showStart = showStartTimes.get(index);
        if (showStart == null || showStart == 0) {
            showStart = System.currentTimeMillis();
            showStartTimes.put(index, showStart);
        }
        long showDuration = System.currentTimeMillis() - showStart;
        Long maxDuration = showDurations.get(index);
        // The first call for a position stores its duration even when it is below 1000, which
        // seeds the max.
        if (maxDuration == null) {
            maxDuration = showDuration;
            showDurations.put(index, maxDuration);
        }
        if (showDuration > 1000) {
            maxDuration = Math.max(showDuration, maxDuration);
            showDurations.put(index, maxDuration);
            FeedLoadReporter reporter = this.newsDataModel;
            Long storedGroupId = groupIds.get(index);
            // A row whose group id was never captured gets -1 and is only logged, not sent.
            long groupId = storedGroupId == null ? -1L : storedGroupId;
            String scene = newsParams == null ? "" : newsParams.mScene;
            if (!TextUtils.isEmpty(reporter.category) && groupId != -1L) {
                String enterFrom = FeedLoadReporter.getEnterFrom(reporter.category);
                OpenNewsEvent event = new OpenNewsEvent(reporter.category, "client_show", scene, reporter.extras);
                event.putString("category_name", reporter.category);
                event.putLong("group_id", groupId);
                event.putLong("duration", showDuration);
                event.putLong("max_duration", maxDuration);
                event.putLong("from_gid", 0L);
                event.putString("enter_from", enterFrom);
                event.send();
            } else {
                Logger2.d("NewsLog", "news list show category or groupId exception", null);
            }
            // A start of 0 makes the next recordShowStart begin a new exposure instead of
            // extending this one.
            showStartTimes.put(index, 0L);
        }
    }

    /**
     * Registers the data-change subscriber and repeats the presenter setup done in
     * createPresenter. A refresh is requested only when the fragment is already shown and its
     * views are ready.
     */
    @Override
    public void attachPresenter() {
        super.attachPresenter();

        EventBus.getInstance().register(this.dataChangeListener);
        if (this.presenter != null) {
            NewsPresenter newsPresenter = (NewsPresenter) this.presenter;
            newsPresenter.singleTab = this.categoryType == 2;
            newsPresenter.statsReporter = this.newsDataModel;
            newsPresenter.channel = this.category;
            newsPresenter.newsParams = this.newsParams;
            newsPresenter.extraParams = this.extraParams;
            newsPresenter.setAdRequest(this.adParams);
        }

        if (this.firstShown && this.listReady && this.presenter != null) {
            ((NewsPresenter) this.presenter).requestNews(true, this.category, this.categoryType);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        stayStartTime = SystemClock.elapsedRealtime();
        // Start times are captured for visible rows only when coming back from hidden, mirroring
        // the flush in onHidden.
        if (!firstShown && layoutManager != null) {
            int start = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            for (int i = start; i <= end; i++) {
                recordShowStart(i);
            }
        }
        firstShown = true;
        if (presenter != null) {
            // The initial load happens once. When offline with views ready, the error view is
            // shown and the spinner hidden instead of requesting; when online, the refresh is sent
            // even before listReady.
            if (!errorLoading) {
                if (!JsonUtils.isEmpty(category)) {
                    AdManager.getInstance().preloadAd(adParams, 0);
                }
                if (!AppContextHolder.isNetworkAvailable(getContext()) && listReady) {
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                } else {
                    errorView.setVisibility(View.GONE);
                    ((NewsPresenter) presenter).requestNews(true, category, categoryType);
                    errorLoading = true;
                }
            }
        }
        // Activation checking started here is cancelled in onHidden and onDestroy.
        if (newsLogger != null) {
            newsLogger.startChecking(newsParams.mScene);
        }
        // A personal-recommendation change since the last hide forces a full refresh.
        if (lastThemeMode != FeedManager.getInstance().config.personalRec) {
            if (presenter != null) {
                ((NewsPresenter) presenter).requestNews(true, category, categoryType);
            }
            lastThemeMode = FeedManager.getInstance().config.personalRec;
        }
    }

    /**
     * Fills the presenter from the category, reporter, params and ad config prepared in onCreate.
     */
    @Override
    public Holder createPresenter() {
        NewsPresenter newsPresenter = new NewsPresenter();
        newsPresenter.singleTab = this.categoryType == 2;
        newsPresenter.statsReporter = this.newsDataModel;
        newsPresenter.channel = this.category;
        newsPresenter.newsParams = this.newsParams;
        newsPresenter.extraParams = this.extraParams;
        newsPresenter.setAdRequest(this.adParams);
        return newsPresenter;
    }



    /**
     * Params that disable the refresh animation keep the toast hidden no matter what is passed;
     * null params follow the flag.
     */
    public final void setToastVisible(boolean visible) {
        if (this.newsParams != null && !this.newsParams.mShowRefreshAnim) {
            this.errorToastLayout.setVisibility(View.GONE);
        } else {
            this.errorToastLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The subscriber is removed directly from the bus list, and any error from that removal is
        // ignored.
        EventBus eventBus = EventBus.getInstance();
        EventSubscriber listener = this.dataChangeListener;
        try {
            eventBus.subscribers.remove(listener);
        } catch (Throwable e) {
        }
        // Clearing both flags and all handler messages keeps late callbacks and the delayed
        // runnable from touching views after destroy.
        firstShown = false;
        listReady = false;
        uiHandler.removeCallbacksAndMessages(null);
        if (newsLogger != null) {
            newsLogger.cancelPendingChecks();
        }

        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
        }
    }




    /**
     * 刷新列表
     */
    @Override
    public void refresh() {
        // Does nothing when the activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((NewsPresenter) presenter).requestNews(true, category, categoryType);
        }
    }

    /**
     * Messages are ignored; the handler is only used for delayed runnables.
     */
    @Override
    public void onMessage(Message message) {
    }

    /**
     * On refresh, the widget listener gets onDPRefreshFinish with its errors logged, and a toast
     * is chosen: null items show the error toast offline or "no update" online, empty items show
     * "no update", and anything else shows the count toast. Load-more only shows the error toast
     * when offline. In every case the indicators stop, the loading view hides and
     * FeedRefreshRunnable is scheduled.
     */
    @Override
    public void onChannelsLoaded(boolean isRefresh, List items) {
        if (isRefresh) {
            if (this.newsParams != null && this.newsParams.mListener != null) {
                try {
                    this.newsParams.mListener.onDPRefreshFinish();
                    Logger2.d("DPNewsOneTabFragment", "onDPRefreshFinish", null);
                } catch (Throwable e) {
                    Logger2.e("DPNewsOneTabFragment", "error occurred: IDPNewsListener.onDPRefreshFinish()", e);
                }
            }

            if (items == null) {
                if (!AppContextHolder.isNetworkAvailable(this.getContext())) {
                    this.showErrorToast();
                } else {
                    this.showNoUpdateToast();
                }
            } else if (items.isEmpty()) {
                this.showNoUpdateToast();
            } else {
                if (items.isEmpty()) {
                    this.showNoUpdateToast();
                }

                // The count toast is filled with items.size(), so 8 new items shows 8. The text
                // resource depends on personalRec 1.
                this.updateToastButton.setText(String.format(this.getResources().getString(FeedManager.getInstance().config.personalRec == 1 ? R.string.ttdp_news_update_toast_text_for_recommendation : R.string.ttdp_news_update_toast_text), items.size()));
                // Each toast kind uses its own width resource with a shared height.
                this.updateToastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) this.getResources().getDimension(R.dimen.ttdp_news_update_toast_width), (int) this.getResources().getDimension(R.dimen.ttdp_news_toast_height)));
                this.updateToastButton.setTextColor(Color.parseColor(FeedManager.getInstance().getTextColor()));
                this.toastBackground.setColor(Color.parseColor(FeedManager.getInstance().getDividerColor()));
                this.setToastVisible(true);
            }
        } else if (!AppContextHolder.isNetworkAvailable(this.getContext())) {
            this.showErrorToast();
        }

        this.refreshLayout.setRefreshing(false);
        this.refreshLayout.setLoading(false);
        // 1500 ms after any result, the same delay the offline retry uses.
        this.uiHandler.postDelayed(new FeedRefreshRunnable(this), 1500L);
        this.loadingView.setVisibility(View.GONE);
        if (items != null && !items.isEmpty()) {
            // Non-video FeedItems are forwarded as maps of group id, source, title and category,
            // but only when the config enables listener callbacks.
            if (this.newsParams.mListener != null && FeedManager.getInstance().config.listenerEnabled != 0) {
                List newsList = new ArrayList();
                Iterator iterator = items.iterator();

                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (item instanceof FeedItem) {
                        FeedItem feedItem = (FeedItem) item;
                        if (!feedItem.isVideoItem()) {
                            Map itemInfo = new HashMap<>();
                            itemInfo.put("group_id", feedItem.groupId);
                            itemInfo.put("source", feedItem.source);
                            itemInfo.put("title", feedItem.title);
                            itemInfo.put("category_name", this.category);
                            newsList.add(itemInfo);
                        }
                    }
                }

                // The filter task runs on the pool thread, off the main thread.
                ThreadPoolManager.getInstance().execute(new NewsFilterTask(this, newsList));
            }

            // A refresh clears the old rows before adding, so it replaces the list; load-more only
            // appends.
            if (isRefresh && this.adapter.getItemCount() > 0) {
                this.adapter.clearItems();
            }

            this.adapter.addItems(items);
        }

    }

    /**
     * Uses the feed's configured text and divider colors, the same ones as the count toast.
     */
    public final void showNoUpdateToast() {
        this.updateToastButton.setText(this.getResources().getString(R.string.ttdp_news_no_update_toast_text));
        this.updateToastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) this.getResources().getDimension(R.dimen.ttdp_news_no_update_toast_width), (int) this.getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        this.updateToastButton.setTextColor(Color.parseColor(FeedManager.getInstance().getTextColor()));
        this.toastBackground.setColor(Color.parseColor(FeedManager.getInstance().getDividerColor()));
        this.setToastVisible(true);
    }

    /**
     * Configured colors are test-parsed first, and a color that fails to parse is replaced by a
     * built-in default, so the final parseColor does not throw.
     */
    public final void showErrorToast() {
        this.updateToastButton.setText(this.getResources().getString(R.string.ttdp_news_error_toast_text));
        this.updateToastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) this.getResources().getDimension(R.dimen.ttdp_news_error_toast_width), (int) this.getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        Button button = this.updateToastButton;
        String textColor = FeedManager.getInstance().config.errorTextColor;
        float density = ScreenUtils2.density;
        // fall back to the default color when the configured one cannot be parsed
        try {
            Color.parseColor(textColor);
        } catch (Throwable e) {
            textColor = "#f04142";
        }
        button.setTextColor(Color.parseColor(textColor));
        GradientDrawable background = this.toastBackground;
        String bgColor = FeedManager.getInstance().config.errorBgColor;
        float bgDensity = ScreenUtils2.density;
        try {
            Color.parseColor(bgColor);
        } catch (Throwable e) {
            bgColor = "#fff2f2";
        }
        background.setColor(Color.parseColor(bgColor));
        this.setToastVisible(true);
    }

    /** Dialog action of an ad placeholder's card. */
    public interface AdCallback {
        void onAction(View view, Object item);
    }

    /** Dialog action of a mixed-in ad's card. */
    public interface ItemCallback {
        void onResult(View view, Object item);
    }

    /**
     * Jumps to the first row without animation; before onViewCreated it does nothing.
     */
    @Override
    public void scrollToTop() {
        if (this.layoutManager != null) {
            this.layoutManager.scrollToPosition(0);
        }
    }

}
