/*
 * Shows a vertical list of live and ad cards, wiring pull-to-refresh, load-more and bottom-scroll
 * paging to a LiveCardPresenter that reports results back through onDataLoaded. A refresh puts a
 * leading placeholder in front of the new items and diffs the result into the adapter, while a
 * load-more page is appended. Exposure is timed per adapter position in three maps:
 * recordStartTime starts a clock when an item becomes visible, and reportExposeEnd sends a show
 * event once the item has been visible for more than a second. onResume and onStop bracket those
 * clocks for the visible range, and onStop clears all three maps. Error, no-update and
 * update-count toasts share one button, whose visibility depends on the refresh-animation setting.
 */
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

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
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

import app.ad.widget.card.AdCard;
import app.ad.widget.card.TabConfig;
import app.ad.widget.card.AdManager;
import app.common.AppContextHolder;
import app.common.LimitedLinkedMap;
import app.common.Logger2;
import app.common.ScreenUtils2;
import app.dp.expose.ExposeHelper;
import app.dp.expose.PagingScrollListener;
import app.dynamic.config.value.BlankValue;
import app.event.open.OpenNewsEvent;
import app.feed.config.FeedManager;
import app.feed.item.FeedItem;
import app.feed.item.ItemList;
import app.feed.item.ItemMapper;
import app.livecard.item.LiveCardAdItem;
import app.livecard.item.LiveCardItem;
import app.livecard.item.LiveFollowItemView;
import app.net.holder.BasePresenterFragment;
import app.net.holder.Holder;
import app.news.adapter.ItemAdapter;
import app.news.adapter.ItemDiffCallback;
import app.sdk.content.core.live.card.HourlyForecast;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import event.bus.PendingEvent;
import ui.recycler.divider.DividerDecoration;
import app.init2.ActivateReporter;
import app.common.WeakHandler;

public class LiveCardFragment extends BasePresenterFragment
        implements LiveCardDataCallback, WeakHandler.Callback2 {

    /**
     * Handed unchanged to every LiveCardAdItem the item mapper creates.
     */
    public LiveCardMarker ranges = new HourlyForecast().new ClickHandler();

    /**
     * True between onResume and onStop. onResume starts clocks only when moving from hidden to
     * shown, onStop ends them only if the page was shown, and onCreate skips the ad load while
     * this is false and the fragment is nested.
     */
    public boolean pageShown = false;

    /**
     * Set once onResume has started a network refresh; from then on onResume resumes playback
     * instead of refreshing again.
     */
    public boolean loadedFromError = false;

    public FeedLoadReporter reporter;

    public ActivateReporter activateReporter;

    /**
     * Set last in onViewCreated, so onResume touches the error, loading and list views only after
     * they have been looked up.
     */
    public boolean initialized = false;

    public Button toastButton;

    public RelativeLayout errorToastLayout;

    public DPLoadingView loadingView;

    public GradientDrawable toastBackground;

    public DPNewsErrorView errorView;

    public LiveCardRecyclerView recyclerView;

    public DPWidgetLiveCardParams cardParams;

    public TabConfig tabConfig;

    public ItemAdapter feedAdapter;

    /**
     * Exposure start time in milliseconds per adapter position; a missing entry or 0 means no
     * clock is running.
     */
    public Map<Integer, Long> startTimes = new HashMap<>();

    /**
     * Longest measured visible duration per position, sent as max_duration.
     */
    public Map<Integer, Long> maxDurations = new HashMap<>();

    /**
     * Group id per position, taken from the laid-out child's tag; reportExposeEnd sends no event
     * for a missing or zero id.
     */
    public Map<Integer, Long> groupIds = new HashMap<>();

    public LinearLayoutManager layoutManager;

    /**
     * Bounded to 30 entries and shared with each ad item built by the mapper.
     */
    public LimitedLinkedMap<LiveCardAdItem, AdCard> exposeCache = new LimitedLinkedMap<>(30);

    /**
     * Runs on the main looper. onMessage is empty, so only the runnables posted here have any
     * effect.
     */
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    public DPRefreshLayout refreshLayout;

    public DPNewsRefreshView refreshView;

    public DPNewsLoadMoreView loadMoreView;

    /**
     * Registered in onCreate and removed in onDestroy.
     */
    public EventSubscriber busSubscriber = new EventSubscriber() {
        @Override
        public void onEvent(PendingEvent busMsg) {
            // The settings-loaded event causes no refresh here; it is only logged.
            if (busMsg instanceof BlankValue) {
                if (presenter != null) {
                    Logger2.d("LiveCardPresenter", "loadRefreshAfterInit: no need refresh", null);
                }
            }
        }
    };

    @Override
    public void onMessage(Message msg) {
    }

    @Override
    public void destroy() {
        if (cardParams != null) {
            // Releases by the params hash code, the same value both config builders store in
            // TabConfig.type.
            AdManager.getInstance().release(cardParams.hashCode());
        }
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_frag_live_card;
    }

    @Override
    public Holder createPresenter() {
        // Reuses the tabConfig built in onCreate when it exists; otherwise it builds an equivalent
        // config from cardParams, without setting version. When both are null, channelInfo and
        // pendingKey stay unset.
        LiveCardPresenter cardPresenter = new LiveCardPresenter();
        DPWidgetLiveCardParams params = this.cardParams;
        cardPresenter.cardParams = params;
        cardPresenter.reporter = this.reporter;
        TabConfig currentKey = this.tabConfig;
        if (currentKey == null && params != null) {
            TabConfig adKey = new TabConfig(params.mScene);
            adKey.name = params.mLiveCardCodeId;
            adKey.extras = null;
            adKey.type = params.hashCode();
            adKey.tag = "saas_live_square_sati";
            ScreenUtils2.initScreenSize(AppContextHolder.context);
            // Usable card width is the screen width minus the padding on both sides, for example
            // 1080 − 2 × 24 = 1032. initScreenSize runs first so the width is known.
            adKey.index = ScreenUtils2.getScreenWidth(AppContextHolder.context) - cardPresenter.cardParams.mPadding * 2;
            adKey.flags = 0;
            cardPresenter.channelInfo = adKey;
        } else {
            cardPresenter.channelInfo = currentKey;
        }
        if (cardPresenter.channelInfo != null) {
            cardPresenter.pendingKey = cardPresenter.channelInfo.name;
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
        // Kept so the toast methods can recolor the button background in place.
        toastBackground = (GradientDrawable) toastButton.getBackground();
        // The pull-to-refresh listener and header are installed only when the refresh animation is
        // enabled; load-more is wired either way.
        if (cardParams != null && cardParams.mShowRefreshAnim) {
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ((LiveCardPresenter) presenter).refresh();
                }
            });
            refreshView = (DPNewsRefreshView) LayoutInflater.from(getContext())
                    .inflate(R.layout.ttdp_news_refresh_view, refreshLayout, false);
            refreshLayout.setRefreshView(refreshView);
        }
        loadMoreView = (DPNewsLoadMoreView) LayoutInflater.from(getContext()).inflate(R.layout.ttdp_news_loadmore_view, refreshLayout, false);
        refreshLayout.setLoadView(loadMoreView);
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                ((LiveCardPresenter) presenter).loadFeed();
            }
        });
        // Orientation 1 is vertical, and the list is not reversed.
        layoutManager = new LinearLayoutManager(getContext(), 1, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerDecoration divider = new DividerDecoration(1);
        // Puts a 3dp gap between cards, converted to pixels for the current density.
        divider.dividerSize = ScreenUtils2.dpToPx(3.0F);
        divider.setDividerColor(getResources().getColor(R.color.ttdp_white_color));
        recyclerView.addItemDecoration(divider);
        ItemMapper recyclerAdapter = new ItemMapper() {
            @Override
            public FeedItem map(Object data) {
                // Live is checked before ad. A feed item that is neither, and any other type, maps
                // to null.
                if (data instanceof app.news.model.FeedItem) {
                    app.news.model.FeedItem item = (app.news.model.FeedItem) data;
                    if (item.isLiveItem()) {
                        return new LiveCardItem(item, recyclerView);
                    }

                    if (item.isAdItem()) {
                        return new LiveCardAdItem(item, cardParams, tabConfig, exposeCache, ranges);
                    }

                } else if (data instanceof LiveCardPlaceholder) {
                    return new LiveFollowItemView((LiveCardPlaceholder) data);
                }
                return null;
            }
        };
        feedAdapter = new ItemAdapter(recyclerAdapter);
        recyclerView.setAdapter(feedAdapter);

        recyclerView.setItemViewCacheSize(10);
        ExposeHelper exposeManager = new ExposeHelper();
        // Visibility changes drive the exposure clocks: becoming visible starts a clock, and
        // becoming hidden reports and possibly closes it.
        exposeManager.bindRecyclerView(recyclerView, new ExposeHelper.ExposeCallback() {
            @Override
            public void onItemExpose(boolean visible, int pos) {
                if (visible) {
                    recordStartTime(pos);
                } else {
                    reportExposeEnd(pos);
                }
            }
        });

        recyclerView.addOnScrollListener(new PagingScrollListener() {
            @Override
            public void onScrollIdle() {
                if (activateReporter != null) {
                    // An empty scene is reported when no params were given.
                    activateReporter.reportActivate(cardParams == null ? "" : cardParams.mScene);
                }
            }

            @Override
            public void onTopScrolled() {
                if (cardParams != null && cardParams.mListener != null) {
                    // Notifies the host listener with a null argument whenever the list reaches
                    // the top.
                    cardParams.mListener.onDPLiveCardScrollTop(null);
                }
            }

            @Override
            public void onBottomScrolled() {
                // The superclass handler runs before the next page is requested.
                super.onBottomScrolled();
                ((LiveCardPresenter) presenter).loadFeed();
            }

            @Override
            public int getPreloadCount() {
                // Preload count of 3 returned to the paging listener.
                return 3;
            }
        });

        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a network, a retry refreshes and hides the error view. Without one, it
                // shows the error toast and posts a RefreshRunnable after 1500 ms. When there is
                // no presenter, the click does nothing.
                if (AppContextHolder.isNetworkAvailable(getContext())) {
                    if (presenter != null) {
                        ((LiveCardPresenter) presenter).refresh();
                        errorView.setVisibility(View.GONE);
                    }
                } else {
                    showErrorToast();
                    handler.postDelayed(new RefreshRunnable(LiveCardFragment.this), 1500);
                }
            }
        });

        initialized = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered first, before anything here can fail, so the removal in onDestroy always has
        // a matching registration.
        EventBus.getInstance().register(busSubscriber);
        IDPAdListener listener = null;
        // A failure here is only logged. reporter may then be null when createPresenter copies it,
        // and activateReporter is built at most once.
        try {
            reporter = new FeedLoadReporter();
            if (activateReporter == null) {
                activateReporter = new ActivateReporter(rootView, "saas_live_square_sati", " live_ad_feed_card", null);
            }
        } catch (Throwable e) {
            Logger2.d("DPLiveCardFragment", "news log error: category", null);
        }

        // A nested fragment that is not yet shown returns here, so no ad loads and tabConfig stays
        // null; createPresenter then builds its own config.
        if (!pageShown && supportFragment != null && supportFragment.getParentFragment() != null) {
            return;
        }
        // Missing params give an empty code id and scene, hash 0 and padding 0, so an ad config is
        // still built and loaded.
        String codeId = cardParams == null ? "" : cardParams.mLiveCardCodeId;
        int hashCode = cardParams == null ? 0 : cardParams.hashCode();
        int padding = cardParams == null ? 0 : cardParams.mPadding;
        String scene = cardParams == null ? "" : cardParams.mScene;
        TabConfig adKey = new TabConfig(scene);
        adKey.name = codeId;
        adKey.extras = null;
        adKey.type = hashCode;
        adKey.tag = "saas_live_square_sati";
        ScreenUtils2.initScreenSize(AppContextHolder.context);
        adKey.index = ScreenUtils2.getScreenWidth(AppContextHolder.context) - padding * 2;
        adKey.flags = 0;
        // Version 2 is set only on this path and not in createPresenter.
        adKey.version = 2;
        tabConfig = adKey;
        // Uses the host's ad listener when params exist, otherwise null.
        AdManager.getInstance().loadAd(2, tabConfig, cardParams != null ? cardParams.mAdListener : listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts clocks for every visible position only on the change from hidden to shown;
        // repeated resumes do not restart them.
        if (!pageShown && layoutManager != null) {
            int entry = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            for (int i = entry; i <= last; i++) {
                recordStartTime(i);
            }
        }

        pageShown = true;

        if (initialized) {
            // On the first resume with a presenter, no network shows the error view, and a network
            // starts one refresh. Every later resume just resumes playback at the current
            // position.
            if (presenter != null && !loadedFromError) {
                if (!AppContextHolder.isNetworkAvailable(getContext())) {
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                } else {
                    errorView.setVisibility(View.GONE);
                    ((LiveCardPresenter) presenter).refresh();
                    loadedFromError = true;
                }
            } else {
                recyclerView.startPlay(recyclerView.currentPosition);
            }
        }

        if (activateReporter != null) {
            // Starts the activation checks that onStop cancels.
            activateReporter.startChecking(cardParams == null ? "" : cardParams.mScene);
        }
    }

    @Override
    public void onPause() {
        // Stops playback at the current position; the same call is repeated in onStop.
        recyclerView.stopPlay(recyclerView.currentPosition, true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the clocks of all visible items before the maps are cleared, so their time is
        // reported. Clearing means positions start fresh on the next show.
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
            activateReporter.cancelPendingChecks();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus bus = EventBus.getInstance();
        EventSubscriber subscriber = this.busSubscriber;
        try {
            // Removes the subscriber from the bus's collection directly; any failure is ignored.
            bus.subscribers.remove(subscriber);
        } catch (Throwable e) {
        }
    }

    /**
     * Starts the exposure clock for a position unless one is already running. A null or zero entry
     * means no clock is running. The group id is taken once, from the tag of the laid-out child,
     * and only when that tag is a feed item.
     */
    public final void recordStartTime(int pos) {
        Long startTime = startTimes.get(pos);
        if (startTime == null || startTime == 0) {
            startTime = System.currentTimeMillis();
            startTimes.put(pos, startTime);
        }

        // If the child is not laid out yet, or its tag is not a feed item, no id is stored and the
        // lookup runs again on the next call.
        if (groupIds.get(pos) == null && layoutManager != null) {
            View child = layoutManager.findViewByPosition(pos);
            if (child != null) {
                Object tag = child.getTag();
                if (tag instanceof app.news.model.FeedItem) {
                    app.news.model.FeedItem infoRef = (app.news.model.FeedItem) tag;
                    groupIds.put(pos, infoRef.groupId);
                }
            }
        }
    }

    /**
     * Measures how long a position has been visible. If no clock is running, it starts one now,
     * which gives a duration near 0 and sends nothing.
     */
    public final void reportExposeEnd(int pos) {
        Long startTime = startTimes.get(pos);
        if (startTime == null || startTime == 0) {
            startTime = System.currentTimeMillis();
            startTimes.put(pos, startTime);
        }

        long duration = System.currentTimeMillis() - startTime;
        Long currentMaxDuration = maxDurations.get(pos);
        // The first measurement becomes the starting maximum, even when it is short.
        if (currentMaxDuration == null) {
            currentMaxDuration = duration;
            maxDurations.put(pos, currentMaxDuration);
        }

        // Only runs longer than 1000 ms count. A shorter run leaves the clock going, so time keeps
        // adding up from the first start: visible at 0, hidden at 800 ms (nothing sent), visible
        // again, hidden at 3000 ms sends duration 3000.
        if (duration > 1000) {
            long finalMaxDuration = Math.max(duration, currentMaxDuration);
            maxDurations.put(pos, finalMaxDuration);

            Long storedGroupId = groupIds.get(pos);
            long groupId;
            // A missing or zero id becomes −1, which only logs. The maximum is still updated and
            // the clock is still reset below.
            if (storedGroupId != null && storedGroupId != 0L) {
                groupId = storedGroupId;
            } else {
                groupId = -1L;
            }
            String scene = cardParams == null ? "" : cardParams.mScene;
            if (groupId == -1L) {
                Logger2.d("LiveCardLog", "live card list show groupId exception", null);
            } else {
                OpenNewsEvent event = new OpenNewsEvent("saas_live_square_sati", "client_show", scene, null);
                event.putString("category_name", "saas_live_square_sati");
                event.putLong("group_id", groupId);
                event.putLong("duration", duration);
                event.putLong("max_duration", finalMaxDuration);
                event.putLong("from_gid", 0L);
                event.send();
            }

            // Resetting to 0 lets the next recordStartTime start a new clock.
            startTimes.put(pos, 0L);
        }
    }

    @Override
    public void onDataLoaded(boolean refresh, List data) {
        // A load-more result only checks connectivity here. The list change happens below, shared
        // with refresh.
        if (!refresh) {
            if (!AppContextHolder.isNetworkAvailable(getContext())) {
                showErrorToast();
            }
        } else {
            // A refresh stops current playback, marks the list as initialised, and tells the host
            // listener; listener errors are caught and logged.
            recyclerView.stopPlay(recyclerView.currentPosition, false);
            recyclerView.setInit(true);
            if (cardParams != null && cardParams.mListener != null) {
                try {
                    cardParams.mListener.onDPRefreshFinish();
                    Logger2.d("DPLiveCardFragment", "onDPRefreshFinish",
                            null);
                } catch (Throwable e) {
                    Logger2.e("DPLiveCardFragment",
                            "error occurred: IDPNewsListener.onDPRefreshFinish()", e);
                }
            }

            // Null data gives the error toast when offline, otherwise the no-update toast. Empty
            // data always gives the no-update toast.
            if (data == null) {
                if (!AppContextHolder.isNetworkAvailable(getContext())) {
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
                // The toast text is the recommendation string formatted with the item count, for
                // example 12 for a 12-item result.
                toastButton.setText(String.format(getResources().getString(R.string.ttdp_news_update_toast_text_for_recommendation), data.size()));
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        (int) getResources().getDimension(R.dimen.ttdp_news_update_toast_width),
                        (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)
                );
                toastButton.setLayoutParams(lp);
                toastButton.setTextColor(Color.parseColor(FeedManager.getInstance().getTextColor()));
                toastBackground.setColor(Color.parseColor(
                        FeedManager.getInstance().getDividerColor()));
                setErrorToastVisible(true);
            }
        }
        // Whatever the outcome, both spinners stop, a RefreshRunnable is posted after 1500 ms, and
        // the loading view hides.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        handler.postDelayed(new RefreshRunnable(LiveCardFragment.this), 1500);
        loadingView.setVisibility(View.GONE);
        if (data != null && !data.isEmpty()) {
            if (refresh) {
                // The placeholder goes first, so after mapping a LiveFollowItemView heads the
                // refreshed list.
                List<Object> baseEntityList = new ArrayList<>();
                baseEntityList.add(new LiveCardPlaceholder());
                baseEntityList.addAll(data);
                ItemAdapter adapter = this.feedAdapter;
                ItemAdapter.ItemSplit prepared = adapter.splitItems(baseEntityList);
                // An empty adapter just takes the new items and an empty result clears the
                // adapter; otherwise the change is applied through a diff.
                if (adapter.items.isEmpty()) {
                    adapter.addItems(prepared.items);
                } else if (prepared.items.isEmpty()) {
                    adapter.clearItems();
                } else {
                    // The diff is computed before the old lists are replaced, because the callback
                    // compares the current adapter contents with the new split. items and
                    // itemSource are then swapped together so they stay in step, and the updates
                    // are dispatched last.
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemDiffCallback(adapter, prepared));
                    adapter.items.clear();
                    adapter.items.addAll(prepared.items);
                    adapter.itemSource.items.clear();
                    ItemList viewItemList = adapter.itemSource;
                    List newViewItems = prepared.models;
                    viewItemList.items.addAll(newViewItems);
                    diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
                }
            } else {
                // A load-more page is appended without a placeholder.
                feedAdapter.addItems(data);
            }
        }
    }

    @Override
    public void refresh() {
        // Ignored when the fragment is detached or its activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((LiveCardPresenter) presenter).refresh();
        }
    }

    @Override
    public void scrollToTop() {
        // Does nothing before the views are created.
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    public final void showErrorToast() {
        toastButton.setText(getResources().getString(R.string.ttdp_news_error_toast_text));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.ttdp_news_error_toast_width),
                (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)
        );
        toastButton.setLayoutParams(lp);
        Button button = this.toastButton;
        String textColor = FeedManager.getInstance().config.errorTextColor;
        float density = ScreenUtils2.density;
        // fall back to the default color when the configured one can't be parsed
        try {
            Color.parseColor(textColor);
        } catch (Throwable e) {
            textColor = "#f04142";
        }
        button.setTextColor(Color.parseColor(textColor));
        GradientDrawable background = this.toastBackground;
        String bgColor = FeedManager.getInstance().config.errorBgColor;
        float density1 = ScreenUtils2.density;
        try {
            Color.parseColor(bgColor);
        } catch (Throwable e) {
            bgColor = "#fff2f2";
        }
        background.setColor(Color.parseColor(bgColor));
        setErrorToastVisible(true);
    }

    public final void showNoUpdateToast() {
        // Unlike the error toast, these colors are parsed with no fallback.
        toastButton.setText(getResources().getString(R.string.ttdp_news_no_update_toast_text));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.ttdp_news_no_update_toast_width),
                (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)
        );
        toastButton.setLayoutParams(lp);
        toastButton.setTextColor(Color.parseColor(FeedManager.getInstance().getTextColor()));
        toastBackground.setColor(Color.parseColor(FeedManager.getInstance().getDividerColor()));
        setErrorToastVisible(true);
    }

    public final void setErrorToastVisible(boolean visible) {
        // With params present and the refresh animation off, the toast layout is always hidden
        // whatever visible says; with no params, visible decides.
        if (cardParams != null && !cardParams.mShowRefreshAnim) {
            errorToastLayout.setVisibility(View.GONE);
            return;
        }
        errorToastLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
