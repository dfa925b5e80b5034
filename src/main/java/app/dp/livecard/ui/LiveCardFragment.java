package app.dp.livecard.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.bulivecard.LiveCardRecyclerView;
import com.bytedance.sdk.dp.core.view.DPLoadingView;
import com.bytedance.sdk.dp.core.view.news.DPNewsErrorView;
import com.bytedance.sdk.dp.core.view.news.DPNewsLoadMoreView;
import com.bytedance.sdk.dp.core.view.news.DPNewsRefreshView;
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dp.sdk.content.core.base.ad.AdKey;
import app.ad.widget.card.AdManager;
import dp.sdk.content.core.base.ad.LiveAd;
import dp.sdk.content.core.base.adapter.FeedAdapter;
import dp.sdk.content.core.base.adapter.FeedDiffCallback;
import dp.sdk.content.core.base.bus.BusEvent;
import dp.sdk.content.core.base.bus.BusListener;
import dp.sdk.content.core.base.bus.MessageBus;
import ui.recycler.divider.DividerDecoration;
import dp.sdk.content.core.base.event.InitEvent;
import dp.sdk.content.core.base.item.HeaderViewItem;
import dp.sdk.content.core.base.item.LiveAdItem;
import dp.sdk.content.core.base.item.LiveItem;
import dp.sdk.content.core.base.log.LogEvent;
import dp.sdk.content.core.base.model.LiveFeed;
import dp.sdk.content.core.base.multitype.ItemFactory;
import dp.sdk.content.core.base.multitype.ViewItem;
import dp.sdk.content.core.base.multitype.ViewItemList;
import dp.sdk.content.core.base.mvp.BaseFragment;
import dp.sdk.content.core.base.mvp.IPresenter;
import app.init2.ActivateReporter;
import dp.sdk.content.core.base.theme.ThemeConfig;
import dp.sdk.content.core.base.utils.BoundedCache;
import dp.sdk.content.core.base.utils.Logger;
import dp.sdk.content.core.base.utils.NetworkUtils;
import dp.sdk.content.core.base.utils.UiUtils;
import app.common.WeakHandler;
import dp.sdk.content.core.widget.common.expose.ExposeManager;
import dp.sdk.content.core.widget.common.expose.LoadMoreScrollListener;

import support.recycler.diff.AdapterUpdateCallback;
import support.recycler.diff.ListDiff;

/**
 * Fragment showing a vertical list of live and ad cards. It tracks per-position exposure time for
 * show events and loads the card ad from its params.
 */
public class LiveCardFragment extends BaseFragment
        implements ILiveCardView, WeakHandler.Callback {

    public RandomRanges ranges = new RandomRanges() {};

    public boolean pageShown = false;

    public boolean loadedFromError = false;

    public LiveCardLog reporter;

    public ActivateReporter activateReporter;

    public boolean initialized = false;

    public Button toastButton;

    public RelativeLayout errorToastLayout;

    public DPLoadingView loadingView;

    public GradientDrawable toastBackground;

    public DPNewsErrorView errorView;

    public LiveCardRecyclerView recyclerView;

    public DPWidgetLiveCardParams cardParams;

    public AdKey tabConfig;

    public FeedAdapter feedAdapter;

    public Map<Integer, Long> startTimes = new HashMap<>();

    public Map<Integer, Long> maxDurations = new HashMap<>();

    public Map<Integer, Long> groupIds = new HashMap<>();

    public LinearLayoutManager layoutManager;

    public BoundedCache<LiveAdItem, LiveAd> exposeCache = new BoundedCache<>(30);

    /**
     * Messages run on the main thread; handleMsg ignores them.
     */
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    public DPRefreshLayout refreshLayout;

    public DPNewsRefreshView refreshView;

    public DPNewsLoadMoreView loadMoreView;

    public BusListener busSubscriber = new BusListener() {
        @Override
        public void onBusEvent(BusEvent busMsg) {
            // An InitEvent causes no refresh here; it is only logged.
            if (busMsg instanceof InitEvent) {
                if (presenter != null) {
                    Logger.d("LiveCardPresenter", "loadRefreshAfterInit: no need refresh", null);
                }
            }
        }
    };

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void destroy() {
        if (cardParams != null) {
            // Ads are released under the params hash, the same value stored as widgetHash on the
            // ad keys.
            AdManager.getInstance().release(cardParams.hashCode());
        }
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_frag_live_card;
    }

    @Override
    public IPresenter createPresenter() {
        LiveCardPresenter cardPresenter = new LiveCardPresenter();
        DPWidgetLiveCardParams params = this.cardParams;
        cardPresenter.params = params;
        cardPresenter.reporter = this.reporter;
        AdKey currentKey = this.tabConfig;
        // A key built in onCreate takes priority. Otherwise the key is built from the params,
        // without the adType that onCreate sets.
        if (currentKey == null && params != null) {
            AdKey adKey = new AdKey(params.mScene);
            adKey.codeId = params.mLiveCardCodeId;
            adKey.extra = null;
            adKey.widgetHash = params.hashCode();
            adKey.category = "saas_live_square_sati";
            UiUtils.init(NetworkUtils.context);
            adKey.width = UiUtils.getScreenWidth(UiUtils.context) - cardPresenter.params.mPadding * 2;
            adKey.height = 0;
            cardPresenter.adKey = adKey;
        } else {
            cardPresenter.adKey = currentKey;
        }
        if (cardPresenter.adKey != null) {
            cardPresenter.adCodeId = cardPresenter.adKey.codeId;
        }
        return cardPresenter;
    }

    @Override
    public void onViewCreated(View rootView) {
        errorToastLayout = (RelativeLayout) findView(R.id.ttdp_live_error_toast_layout);
        toastButton = (Button) findView(R.id.ttdp_live_error_toast_text);
        refreshLayout = (DPRefreshLayout) findView(R.id.ttdp_live_card_refresh_layout);
        recyclerView = (LiveCardRecyclerView) findView(R.id.ttdp_live_card_rv);
        errorView = (DPNewsErrorView) findView(R.id.ttdp_live_error_view);
        loadingView = (DPLoadingView) findView(R.id.ttdp_live_loading_view);
        toastBackground = (GradientDrawable) toastButton.getBackground();
        if (cardParams != null && cardParams.mShowRefreshAnim) {
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ((LiveCardPresenter) presenter).loadRefresh();
                }
            });
            // The pull-to-refresh view and its listener are set only when the params ask for the
            // refresh animation. Load-more is always wired.
            refreshView = (DPNewsRefreshView) LayoutInflater.from(getContextSafe())
                    .inflate(R.layout.ttdp_news_refresh_view, refreshLayout, false);
            refreshLayout.setRefreshView(refreshView);
        }
        loadMoreView = (DPNewsLoadMoreView) LayoutInflater.from(getContextSafe()).inflate(R.layout.ttdp_news_loadmore_view, refreshLayout, false);
        refreshLayout.setLoadView(loadMoreView);
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                ((LiveCardPresenter) presenter).loadMore();
            }
        });
        // Orientation 1 is vertical, not reversed.
        layoutManager = new LinearLayoutManager(getContextSafe(), 1, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerDecoration divider = new DividerDecoration(1);
        divider.dividerHeight = UiUtils.dp2px(3.0F);
        divider.setColor(getResources0().getColor(R.color.ttdp_white_color));
        recyclerView.addItemDecoration(divider);
        ItemFactory recyclerAdapter = new ItemFactory() {
            @Override
            public ViewItem create(Object data) {
                // Live is checked before ad. A LiveFeed that is neither, and any other type, maps
                // to null.
                if (data instanceof LiveFeed) {
                    LiveFeed item = (LiveFeed) data;
                    if (item.isLive()) {
                        return new LiveItem(item, recyclerView);
                    }

                    if (item.isAd()) {
                        // Ad items share exposeCache, bounded at 30 entries, and the same ranges
                        // object.
                        return new LiveAdItem(item, cardParams, tabConfig, exposeCache, ranges);
                    }

                } else if (data instanceof HeaderItem) {
                    return new HeaderViewItem((HeaderItem) data);
                }
                return null;
            }
        };
        feedAdapter = new FeedAdapter(recyclerAdapter);
        recyclerView.setAdapter(feedAdapter);

        recyclerView.setItemViewCacheSize(10);
        ExposeManager exposeManager = new ExposeManager();
        exposeManager.attach(recyclerView, new ExposeManager.OnExposeListener() {
            @Override
            public void onExposeChanged(boolean visible, int pos) {
                if (visible) {
                    recordStartTime(pos);
                } else {
                    reportExposeEnd(pos);
                }
            }
        });

        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onScrolling() {
                if (activateReporter != null) {
                    activateReporter.onScroll(cardParams.mScene);
                }
            }

            @Override
            public void onScrollTop() {
                if (cardParams != null && cardParams.mListener != null) {
                    cardParams.mListener.onDPLiveCardScrollTop(null);
                }
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                ((LiveCardPresenter) presenter).loadMore();
            }

            @Override
            public int getPreloadOffset() {
                return 3;
            }
        });

        // With network, the retry refreshes and hides the error view. Without it, the error toast
        // shows and a RefreshRunnable is posted after 1500 ms.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(getContextSafe())) {
                    if (presenter != null) {
                        ((LiveCardPresenter) presenter).loadRefresh();
                        errorView.setVisibility(View.GONE);
                    }
                } else {
                    showErrorToast();
                    handler.postDelayed(new RefreshRunnable(LiveCardFragment.this), 1500);
                }
            }
        });

        // Set last, so onResume touches the views only after they are all bound.
        initialized = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered here and removed in onDestroy.
        MessageBus.getInstance().register(busSubscriber);
        IDPAdListener listener = null;
        try {
            reporter = new LiveCardLog();
            // The activation reporter is created once and kept. If construction throws, the
            // failure is logged, the reporter can stay null, and callers check for null.
            if (activateReporter == null) {
                activateReporter = new ActivateReporter(pageOwner, "saas_live_square_sati", " live_ad_feed_card", null);
            }
        } catch (Throwable e) {
            Logger.d("DPLiveCardFragment", "news log error: category", null);
        }

        // A fragment hosted in another fragment and not yet shown returns before building
        // tabConfig. createPresenter then builds its own key from cardParams.
        if (!pageShown && getHostFragment() != null) {
            return;
        }
        String codeId = cardParams == null ? "" : cardParams.mLiveCardCodeId;
        // Without cardParams the key uses an empty code id and scene, hash 0 and no padding.
        int hashCode = cardParams == null ? 0 : cardParams.hashCode();
        int padding = cardParams == null ? 0 : cardParams.mPadding;
        String scene = cardParams == null ? "" : cardParams.mScene;
        AdKey adKey = new AdKey(scene);
        adKey.codeId = codeId;
        adKey.extra = null;
        adKey.widgetHash = hashCode;
        adKey.category = "saas_live_square_sati";
        UiUtils.init(NetworkUtils.context);
        // The ad width is the screen width less the padding on both sides, for example 1080 - 2 *
        // 16 = 1048. A height of 0 is passed as is.
        adKey.width = UiUtils.getScreenWidth(UiUtils.context) - padding * 2;
        adKey.height = 0;
        adKey.adType = 2;
        tabConfig = adKey;
        // The ad type given here matches adType on the key.
        AdManager.getInstance().loadAd(2, tabConfig, cardParams != null ? cardParams.mAdListener : listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onStop cleared the maps, rows still on screen get new start times here. This runs
        // only while the page is not yet marked shown, so one showing never restarts them.
        if (!pageShown && layoutManager != null) {
            int entry = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            for (int i = entry; i <= last; i++) {
                recordStartTime(i);
            }
        }

        pageShown = true;

        if (initialized) {
            // The first resume with a presenter triggers one refresh. loadedFromError then blocks
            // later refreshes. With no network the error view is shown and the refresh is tried
            // again on the next resume; later resumes only restart playback.
            if (presenter != null && !loadedFromError) {
                if (!NetworkUtils.isNetworkAvailable(getContextSafe())) {
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                } else {
                    errorView.setVisibility(View.GONE);
                    ((LiveCardPresenter) presenter).loadRefresh();
                    loadedFromError = true;
                }
            } else {
                recyclerView.startPlay(recyclerView.currentPosition);
            }
        }

        if (activateReporter != null) {
            activateReporter.onShow(cardParams.mScene);
        }
    }

    @Override
    public void onPause() {
        // Playback stops on pause and again on stop, where a null list is checked first.
        recyclerView.stopPlay(recyclerView.currentPosition, true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the exposures of the visible rows before the maps are cleared, because
        // reportExposeEnd reads those maps.
        if (pageShown && layoutManager != null) {
            int entry = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            for (int i = entry; i <= last; i++) {
                reportExposeEnd(i);
            }
        }

        groupIds.clear();
        startTimes.clear();
        maxDurations.clear();
        pageShown = false;

        if (recyclerView != null) {
            recyclerView.stopPlay(recyclerView.currentPosition, true);
        }
        if (activateReporter != null) {
            activateReporter.onHide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageBus bus = MessageBus.getInstance();
        BusListener subscriber = this.busSubscriber;
        try {
            // Errors during removal are swallowed so that onDestroy always completes.
            bus.listeners.remove(subscriber);
        } catch (Throwable e) {
        }
    }

    /**
     * Starts the exposure clock for a position unless one is already running. A null or zero entry
     * means no clock is running. The group id is taken once, from the tag of the laid-out child,
     * and only when that tag is a LiveFeed.
     */
    public final void recordStartTime(int pos) {
        Long startTime = startTimes.get(pos);
        if (startTime == null || startTime == 0) {
            startTime = System.currentTimeMillis();
            startTimes.put(pos, startTime);
        }

        if (groupIds.get(pos) == null && layoutManager != null) {
            View child = layoutManager.findViewByPosition(pos);
            if (child != null) {
                Object tag = child.getTag();
                if (tag instanceof LiveFeed) {
                    LiveFeed infoRef = (LiveFeed) tag;
                    groupIds.put(pos, infoRef.groupId);
                }
            }
        }
    }

    /**
     * Ends the exposure of one position. Only exposures over 1000 ms count: start 10000 and end
     * 12500 give a duration of 2500, which is reported and raises the stored maximum. At 1000 ms
     * or less nothing is sent and the start time is kept, so the next end at this position
     * measures from the same start.
     */
    public final void reportExposeEnd(int pos) {
        Long startTime = startTimes.get(pos);
        if (startTime == null || startTime == 0) {
            startTime = System.currentTimeMillis();
            startTimes.put(pos, startTime);
        }

        long duration = System.currentTimeMillis() - startTime;
        Long currentMaxDuration = maxDurations.get(pos);
        // The first end at a position seeds the maximum with its own duration, so the maximum
        // never starts below a real duration.
        if (currentMaxDuration == null) {
            currentMaxDuration = duration;
            maxDurations.put(pos, currentMaxDuration);
        }

        if (duration > 1000) {
            long finalMaxDuration = Math.max(duration, currentMaxDuration);
            maxDurations.put(pos, finalMaxDuration);

            Long storedGroupId = groupIds.get(pos);
            long groupId;
            // A missing or zero group id becomes -1, which is only logged and never sent as a show
            // event.
            if (storedGroupId != null && storedGroupId != 0L) {
                groupId = storedGroupId;
            } else {
                groupId = -1L;
            }
            String scene = cardParams == null ? "" : cardParams.mScene;
            if (groupId == -1L) {
                Logger.d("LiveCardLog", "live card list show groupId exception", null);
            } else {
                LogEvent event = new LogEvent("saas_live_square_sati", "client_show", scene, null);
                event.putString("category_name", "saas_live_square_sati");
                event.putLong("group_id", groupId);
                event.putLong("duration", duration);
                event.putLong("max_duration", finalMaxDuration);
                event.putLong("from_gid", 0L);
                event.send();
            }

            // Zero marks the position as reported, so the next recordStartTime call takes a fresh
            // start time.
            startTimes.put(pos, 0L);
        }
    }

    @Override
    public void onDataLoaded(boolean refresh, List data) {
        if (!refresh) {
            if (!NetworkUtils.isNetworkAvailable(getContextSafe())) {
                showErrorToast();
            }
        } else {
            recyclerView.stopPlay(recyclerView.currentPosition, false);
            recyclerView.setInit(true);
            if (cardParams != null && cardParams.mListener != null) {
                try {
                    cardParams.mListener.onDPRefreshFinish();
                    Logger.d("DPLiveCardFragment", "onDPRefreshFinish",
                            null);
                } catch (Throwable e) {
                    Logger.e("DPLiveCardFragment",
                            "error occurred: IDPNewsListener.onDPRefreshFinish()", e);
                }
            }

            // A null result is a failure: the error toast shows without network, the no-update
            // toast shows otherwise. An empty result always shows the no-update toast.
            if (data == null) {
                if (!NetworkUtils.isNetworkAvailable(getContextSafe())) {
                    showErrorToast();
                } else {
                    showNoUpdateToast();
                }
            } else if (data.isEmpty()) {
                showNoUpdateToast();
            } else {
                if (data.isEmpty()) {
                    showNoUpdateToast();
                }
                // The update toast shows the number of loaded items, header not included.
                toastButton.setText(String.format(getResources0().getString(R.string.ttdp_news_update_toast_text_for_recommendation), data.size()));
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        (int) getResources0().getDimension(R.dimen.ttdp_news_update_toast_width),
                        (int) getResources0().getDimension(R.dimen.ttdp_news_toast_height)
                );
                toastButton.setLayoutParams(lp);
                toastButton.setTextColor(Color.parseColor(ThemeConfig.getInstance().getToastTextColor()));
                toastBackground.setColor(Color.parseColor(
                        ThemeConfig.getInstance().getToastBgColor()));
                setErrorToastVisible(true);
            }
        }
        // These steps run on every load result, refresh or load-more, even when nothing was
        // loaded.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        handler.postDelayed(new RefreshRunnable(LiveCardFragment.this), 1500);
        loadingView.setVisibility(View.GONE);
        if (data != null && !data.isEmpty()) {
            if (refresh) {
                List<Object> baseEntityList = new ArrayList<>();
                // A refresh always puts a header row first, ahead of the loaded items.
                baseEntityList.add(new HeaderItem());
                baseEntityList.addAll(data);
                FeedAdapter adapter = this.feedAdapter;
                FeedAdapter.Prepared prepared = adapter.prepare(baseEntityList);
                // An empty adapter just appends; there is nothing to diff against.
                if (adapter.data.isEmpty()) {
                    adapter.appendData(prepared.data);
                } else if (prepared.data.isEmpty()) {
                    adapter.clearData();
                } else {
                    // The diff is computed while the adapter still holds the old list. Only then
                    // are the data and view items replaced, and the changes are dispatched last.
                    ListDiff.Result diffResult = ListDiff.calculate(new FeedDiffCallback(adapter, prepared));
                    adapter.data.clear();
                    adapter.data.addAll(prepared.data);
                    adapter.viewItems.items.clear();
                    ViewItemList viewItemList = adapter.viewItems;
                    List newViewItems = prepared.viewItems;
                    viewItemList.items.addAll(newViewItems);
                    diffResult.dispatchTo(new AdapterUpdateCallback(adapter));
                }
            } else {
                feedAdapter.appendData(data);
            }
        }
    }

    @Override
    public void refresh() {
        if (getActivitySafe() != null && !getActivitySafe().isFinishing()) {
            ((LiveCardPresenter) presenter).loadRefresh();
        }
    }

    @Override
    public void scrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    public final void showErrorToast() {
        toastButton.setText(getResources0().getString(R.string.ttdp_news_error_toast_text));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                (int) getResources0().getDimension(R.dimen.ttdp_news_error_toast_width),
                (int) getResources0().getDimension(R.dimen.ttdp_news_toast_height)
        );
        toastButton.setLayoutParams(lp);
        Button button = this.toastButton;
        String textColor = ThemeConfig.getInstance().settings.errorToastTextColor;
        float density = UiUtils.density;
        // fall back to the default color when the configured one can't be parsed
        try {
            Color.parseColor(textColor);
        } catch (Throwable e) {
            textColor = "#f04142";
        }
        button.setTextColor(Color.parseColor(textColor));
        GradientDrawable background = this.toastBackground;
        String bgColor = ThemeConfig.getInstance().settings.errorToastBgColor;
        float density1 = UiUtils.density;
        // The background gets the same fallback when its configured color can't be parsed.
        try {
            Color.parseColor(bgColor);
        } catch (Throwable e) {
            bgColor = "#fff2f2";
        }
        background.setColor(Color.parseColor(bgColor));
        setErrorToastVisible(true);
    }

    public final void showNoUpdateToast() {
        toastButton.setText(getResources0().getString(R.string.ttdp_news_no_update_toast_text));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                (int) getResources0().getDimension(R.dimen.ttdp_news_no_update_toast_width),
                (int) getResources0().getDimension(R.dimen.ttdp_news_toast_height)
        );
        toastButton.setLayoutParams(lp);
        toastButton.setTextColor(Color.parseColor(ThemeConfig.getInstance().getToastTextColor()));
        toastBackground.setColor(Color.parseColor(ThemeConfig.getInstance().getToastBgColor()));
        setErrorToastVisible(true);
    }

    public final void setErrorToastVisible(boolean visible) {
        // With refresh animation turned off in the params, the toast stays hidden whatever is
        // asked. Without params it follows the argument.
        if (cardParams != null && !cardParams.mShowRefreshAnim) {
            errorToastLayout.setVisibility(View.GONE);
            return;
        }
        errorToastLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
