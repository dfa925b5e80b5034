/*
 * Shows a two-column grid of feed items in a refresh layout and connects a presenter, an adapter,
 * scroll paging and exposure tracking. parseArguments runs first: it derives the category and a
 * TabConfig of request and ad-size values from gridParams. createPresenter and attachPresenter
 * pass those values to the GridPresenter, which loads pages and reports back through refresh2.
 * Whether mCardStyle is 2 decides the layout manager, the margins, the launch source and the ad
 * binder. Exposure timing lives in three position-keyed maps, filled from scroll callbacks,
 * onResume and onHidden, while event-bus and network listeners are added at attach, click and
 * resume time and removed in onHidden and onDestroy.
 */
package app.feed.grid.card;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.proguard.griddivider.GridDividerDecoration;
import com.bytedance.sdk.dp.proguard.adapter.a_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.message.MessageBuilder;
import app.ad.widget.card.AdManager;
import app.ad.widget.card.TabConfig;
import app.net.holder.BasePresenterFragment;
import app.net.holder.Holder;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import event.bus.PendingEvent;
import app.dynamic.config.value.MixedValue;
import app.event.open.OpenNewsEvent;
import app.dynamic.config.value.BlankValue;
import app.dynamic.config.value.PairValue;
import dynamic.feed.adapter.ItemViewHolder;
import app.news.model.FeedItem;
import app.init2.ActivateReporter;
import app.common.AppContextHolder;
import app.common.Logger2;
import app.common.ScreenUtils2;
import app.common.TextUtil;
import app.common.ToastUtils;
import app.common.WeakHandler;
import app.sdk.content.core.activity.NetworkChangeReceiver;
import app.sdk.content.core.activity.ReportListener;
import dislike.dialog.DislikePopupManager;
import app.dp.expose.ExposeHelper;
import app.dp.expose.PagingScrollListener;
import app.util.json.JsonUtils;

/**
 * Besides the grid callbacks, onMessage receives the messages posted through handler.
 */
public class GridFragment extends BasePresenterFragment implements WeakHandler.Callback2, GridItemCallback {
    /**
     * NetworkChangeReceiver calls this while it is added, from onResume until onHidden or
     * onDestroy, and attachPresenter calls it once directly with both arguments equal.
     */
    public final ReportListener exposureListener = new ReportListener() {
        @Override
        public void onNetworkChanged(int i, int i2) {
            // With no network, the retry state of the error view is true only when i is 0, and
            // message 100 is posted two seconds later; onMessage turns that message into a
            // network-error toast.
            if (!AppContextHolder.isNetworkAvailable(getHostContext())) {
                if (i != 0) {
                    errorView.setRetryListener2(false);
                } else {
                    errorView.setRetryListener2(true);
                }
                handler.sendEmptyMessageDelayed(100, 2000);
                return;
            }
            // Once the network is available, a still-pending message 100 is dropped, so the
            // delayed error toast does not appear after recovery.
            handler.removeMessages(100);
            errorView.setRetryListener2(false);
            // Any value of i2 other than 1 brings up the no-wifi tip toast.
            if (i2 != 1) {
                ToastUtils.showToast(getHostActivity(), getHostResources().getString(R.string.ttdp_str_no_wifi_tip), DPToastType.NONE);
            }
            // The reload happens only when the two values differ and the grid is still empty. In
            // the direct call from attachPresenter both values are equal, so this branch is
            // skipped there, and attachPresenter requests its own refresh.
            if (i != i2 && adapter != null && adapter.getItemCount() <= 0 && AppContextHolder.isNetworkAvailable(getHostContext())) {
                ((GridPresenter) presenter).refresh(false);
            }
        }
    };
    /**
     * Registered in attachPresenter; a BlankValue event reruns loadCategory, so the category,
     * request params, presenter and ad binder pick up new settings.
     */
    public final EventSubscriber feedEventListener = new EventSubscriber() {
        @Override public void onEvent(PendingEvent pendingEvent) {
            if (pendingEvent instanceof BlankValue) {
                loadCategory();
            }
        }
    };
    public DPWidgetGridParams gridParams;
    public ActivateReporter activateReporter;
    /**
     * Maps a position to the start time of its current exposure; 0 or absent means no clock is
     * running. recordExposureEnd sets it back to 0 after a report.
     */
    public Map<Integer, Long> enterTimes = new HashMap<>();
    /**
     * Maps a position to the longest exposure recorded for it, which is sent as max_duration.
     */
    public Map<Integer, Long> showDurations = new HashMap<>();
    /**
     * Maps a position to the groupId of the item seen there. refresh2 clears it whenever the items
     * are replaced, because positions then point at other items.
     */
    public Map<Integer, Long> groupIds = new HashMap<>();
    /**
     * The handler holds this fragment weakly and delivers messages to onMessage.
     */
    public WeakHandler handler = new WeakHandler(this);
    /**
     * A null view removes the item at once. Otherwise the removal and the dislike toast wait until
     * the user confirms in the dislike dialog.
     */
    public GridCardFactory.GridHost dislikeListener = new GridCardFactory.GridHost() {
        @Override
        public void onDislike(final View view, final int position) {
            if (view == null) {
                adapter.removeItem(position);
                return;
            }
            DislikePopupManager.getInstance().showDislikeDialog(getHostActivity(), view, new DPDislikeRelativeLayout.DislikeCallback() {
                @Override
                public void onDislike() {
                    adapter.removeItem(position);
                    ToastUtils.showToast(getHostActivity(), AppContextHolder.context.getResources().getString(R.string.ttdp_dislike_toast), DPToastType.NONE);
                }
            });
        }
    };
    public DPRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public GridCardFactory adapter;
    public ProgressBar loadingBar;
    public DPErrorView errorView;
    public String category;
    public TabConfig requestParams;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * clickedItem and itemViewHolder are set on an item click, so that eventListener can refresh
     * that card's like label when the play screen reports a change.
     */
    public FeedItem clickedItem;
    public ItemViewHolder itemViewHolder;
    /**
     * Registered on every item click and removed only in onDestroy. It handles two event types:
     * like-count updates and item replacement.
     */
    public EventSubscriber eventListener = new EventSubscriber() {
        @Override
        public void onEvent(PendingEvent pendingEvent) {
            if (pendingEvent instanceof MixedValue) {
                MixedValue mixedValue = (MixedValue) pendingEvent;
                // The event's timestamp is compared with the clicked item's groupId. On a match
                // the like label is rebuilt from clickedItem.likeCount through formatCount with 2,
                // followed by a fixed suffix.
                if (clickedItem != null && itemViewHolder != null && mixedValue.timestamp == clickedItem.groupId) {
                    itemViewHolder.setText(R.id.ttdp_grid_item_like, TextUtil.formatCount(clickedItem.likeCount, 2) + "赞");
                }
            } else if (pendingEvent instanceof PairValue) {
                // second names the item to remove, matched by groupId, and first is the optional
                // replacement.
                PairValue pairValue = (PairValue) pendingEvent;
                FeedItem feedItem = pairValue.second;
                FeedItem feedItem2 = pairValue.first;
                if (feedItem == null || adapter == null) {
                    return;
                }
                List<Object> items = adapter.items;
                // i stays -1 when no FeedItem with the same groupId is found. The loop stops at
                // the first match, so only one copy is removed.
                int i = -1;
                int i2 = 0;
                while (true) {
                    if (i2 >= items.size()) {
                        break;
                    }
                    Object obj = items.get(i2);
                    if ((obj instanceof FeedItem) && feedItem.groupId == ((FeedItem) obj).groupId) {
                        // The staggered style removes straight from the item list and notifies a
                        // single removal; other styles go through removeItem.
                        if (gridParams.mCardStyle == 2) {
                            adapter.items.remove(i2);
                            adapter.notifyItemRemoved(i2);
                        } else {
                            adapter.removeItem(i2);
                        }
                        i = i2;
                        break;
                    } else {
                        i2++;
                    }
                }
                // Only the staggered style inserts the replacement, at the index of the removed
                // item. For example, a match at index 3 removes index 3 and puts first back at 3.
                if (i >= 0 && feedItem2 != null && gridParams.mCardStyle == 2) {
                    adapter.insertItem(i, feedItem2);
                }
                // The full data change is notified even when nothing matched.
                adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Only range changes are observed. The progress bar is visible while the adapter is empty and
     * hidden once it has items, unless the host activity is gone or finishing.
     */
    public RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeChanged(int i, int i2) {
            if (adapter == null || getHostActivity() == null || getHostActivity().isFinishing()) {
                return;
            }
            if (adapter.getItemCount() > 0) {
                loadingBar.setVisibility(View.GONE);
            } else {
                loadingBar.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Presenter callback after a load. i is a result code, z means the list replaces the current
     * contents, z2 suppresses the error toast, and list holds the new items.
     */
    @Override
    public void refresh2(int i, boolean z, boolean z2, List list) {
        // Result codes -4 and -1 show the retry toast unless z2 is set.
        if ((i == -4 || i == -1) && !z2) {
            ToastUtils.showToast(getHostActivity(), getHostResources().getString(R.string.ttdp_str_network_error_retry), DPToastType.NONE);
        }
        if (z) {
            // Errors thrown by the host listener are caught and logged, so a faulty listener
            // cannot stop the spinners from stopping or the list from updating.
            if (gridParams != null && gridParams.mListener != null) {
                try {
                    gridParams.mListener.onDPRefreshFinish();
                    Logger2.logDebug("DPGridFragment", "onDPRefreshFinish", null);
                } catch (Throwable th) {
                    Logger2.logError("DPGridFragment", "error occurred: IDPGridListener.onDPRefreshFinish()", th);
                }
            }
        }
        // Both the refresh spinner and the load-more spinner stop, whatever the outcome.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        // A null or empty list keeps the current items, so a failed refresh leaves the old grid
        // visible.
        if (list != null && !list.isEmpty()) {
            if (z) {
                // groupIds is cleared together with the items because its keys are positions in
                // this list.
                adapter.clearItems();
                groupIds.clear();
            }
            adapter.addItems(list);
            if (z) {
                recyclerView.scrollToPosition(0);
            }
        }
        // The error view's retry state follows emptiness: an empty adapter turns it on and hides
        // the loading bar, so the error view shows instead of a spinner.
        boolean z3 = false;
        if (adapter != null) {
            if (adapter.getItemCount() <= 0) {
                z3 = true;
            }
            errorView.setRetryListener2(z3);
            if (z3) {
                loadingBar.setVisibility(View.GONE);
            }
        }
    }

    @Override public void onMessage(Message message) {
        // Message 100 comes only from the delayed post in the network listener.
        if (message.what == 100) {
            ToastUtils.showToast(getHostActivity(), getHostResources().getString(R.string.ttdp_str_network_error), DPToastType.NETWORK_ERROR);
        }
    }

    /**
     * Refreshes with a back tip toast, but only while the host activity exists and is not
     * finishing and a presenter is attached.
     */
    @Override public void backRefresh() {
        if (getHostActivity() == null) {
            return;
        }
        if (getHostActivity().isFinishing() || presenter == null) {
            return;
        }
        ToastUtils.showToast(getHostActivity(), getHostResources().getString(R.string.ttdp_back_tip), DPToastType.NONE);
        ((GridPresenter) presenter).refresh(true);
    }

    @Override public void destroy() {
        if (gridParams != null) {
            // Ads are keyed by gridParams.hashCode(), the same value parseArguments stores in
            // tabConfig.type. Both must use the same gridParams instance.
            AdManager.getInstance().release(gridParams.hashCode());
        }
    }

    @Override public void onStop() {
        super.onStop();
    }

    /**
     * gridParams must already be set, because mCardStyle is read here without a null check;
     * parseArguments also has to run first so that requestParams and category reach the adapter.
     */
    @Override public void initView(View view) {
        attachScene(AppContextHolder.reportLaunch(getHostContext(), DPLuck.SCENE_GRID));
        refreshLayout = (DPRefreshLayout) findViewById(R.id.ttdp_grid_refresh);
        refreshLayout.setIsCanSecondFloor(false);
        // Pull-to-refresh is disabled. More items come from the load listener below and from the
        // bottom-of-list scroll callback.
        refreshLayout.setRefreshEnable(false);
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                ((GridPresenter) presenter).requestData(false, false, false);
            }
        });
        // The cast assumes the refresh layout sits in a FrameLayout. The staggered style gets 10
        // dp side margins, and the other style none.
        FrameLayout.LayoutParams nowParams = (FrameLayout.LayoutParams) refreshLayout.getLayoutParams();
        if (gridParams.mCardStyle == 2) {
            nowParams.leftMargin = ScreenUtils2.dpToPx(10.0f);
            nowParams.rightMargin = ScreenUtils2.dpToPx(10.0f);
        } else {
            nowParams.leftMargin = ScreenUtils2.dpToPx(0.0f);
            nowParams.rightMargin = ScreenUtils2.dpToPx(0.0f);
        }
        refreshLayout.setLayoutParams(nowParams);
        loadingBar = (ProgressBar) findViewById(R.id.ttdp_grid_progress);
        errorView = (DPErrorView) findViewById(R.id.ttdp_grid_error_view);
        // Retry clears the error state and reloads only when the network is available; otherwise
        // it only shows a toast.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppContextHolder.isNetworkAvailable(AppContextHolder.context)) {
                    errorView.setRetryListener2(false);
                    ((GridPresenter) presenter).refresh(false);
                } else {
                    ToastUtils.showToast(getHostActivity(), getHostResources().getString(R.string.ttdp_str_no_network_tip), DPToastType.NONE);
                }
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.ttdp_grid_recycler_view);
        // The adapter receives requestParams and category as they are at this moment, so the ad
        // binders start from the values set in parseArguments.
        adapter = new GridCardFactory(getHostContext(), dislikeListener, gridParams, recyclerView, requestParams, category);
        recyclerView.setAdapter(adapter);
        if (gridParams.mCardStyle == 2) {
            // Two vertical columns. Gap handling is turned off and change animations take zero
            // time, so cards do not shuffle between columns when items change.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
            layoutManager = staggeredGridLayoutManager;
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            if (itemAnimator != null) {
                itemAnimator.setChangeDuration(0L);
            }
        } else {
            // The plain style uses a two-span grid with divider decoration instead.
            layoutManager = new GridLayoutManager(getHostContext(), 2);
            recyclerView.addItemDecoration(new GridDividerDecoration(getHostContext()));
        }
        recyclerView.setLayoutManager(layoutManager);
        // Paging asks the presenter for more with the third flag true when the bottom is reached,
        // preloading 4 items ahead.
        recyclerView.addOnScrollListener(new PagingScrollListener() {
            @Override
            public void onBottomScrolled() {
                super.onBottomScrolled();
                ((GridPresenter) presenter).requestData(false, false, true);
            }

            @Override
            public int getPreloadCount() {
                return 4;
            }

            @Override
            public void onScrollIdle() {
                // Idle scrolling restarts the activate checks for the scene.
                if (activateReporter != null) {
                    activateReporter.startChecking(gridParams.mScene);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);
                // Spans are reassigned on every scroll state change, so the staggered columns
                // realign after gaps appear.
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
                }
            }

        });
        // This handler is stored in the adapter's oo000 field; only FeedItem objects react to a
        // click.
        adapter.oo000 = new a_2.OOO0() {
            @Override
            public void oO0OOOo0(View view, Object obj, ItemViewHolder itemViewHolder, int i) {
                if (obj instanceof FeedItem) {
                    final FeedItem feedItem = (FeedItem) obj;
                    Logger2.logDebug("DPGridFragment", "click grid item, start author detail page", null);
                    // Both branches fill the same static fields of DPDrawPlayActivity before
                    // starting it, and differ only in sFrom, which is 11 for the staggered style
                    // and 1 otherwise.
                    if (gridParams.mCardStyle == 2) {
                        String str = gridParams.mDrawAdCodeId;
                        String str2 = gridParams.mDrawNativeAdCodeId;
                        String str3 = gridParams.mScene;
                        IDPGridListener iDPGridListener = gridParams.mListener;
                        IDPAdListener iDPAdListener = gridParams.mAdListener;
                        float f = gridParams.mReportTopPadding;
                        DPDrawPlayActivity.sItem = feedItem;
                        DPDrawPlayActivity.sAdCodeId = str;
                        DPDrawPlayActivity.sNativeAdCodeId = str2;
                        DPDrawPlayActivity.sFrom = 11;
                        DPDrawPlayActivity.sScene = str3;
                        DPDrawPlayActivity.gridListener = iDPGridListener;
                        DPDrawPlayActivity.sAdListener = iDPAdListener;
                        DPDrawPlayActivity.sReportTopPadding = f;
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // the application context rather than from an activity.
                        MessageBuilder.startActivityWithFlags(AppContextHolder.context, DPDrawPlayActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        String str4 = gridParams.mDrawAdCodeId;
                        String str5 = gridParams.mDrawNativeAdCodeId;
                        String str6 = gridParams.mScene;
                        IDPGridListener iDPGridListener2 = gridParams.mListener;
                        IDPAdListener iDPAdListener2 = gridParams.mAdListener;
                        float f2 = gridParams.mReportTopPadding;
                        DPDrawPlayActivity.sItem = feedItem;
                        DPDrawPlayActivity.sAdCodeId = str4;
                        DPDrawPlayActivity.sNativeAdCodeId = str5;
                        DPDrawPlayActivity.sFrom = 1;
                        DPDrawPlayActivity.sScene = str6;
                        DPDrawPlayActivity.gridListener = iDPGridListener2;
                        DPDrawPlayActivity.sAdListener = iDPAdListener2;
                        DPDrawPlayActivity.sReportTopPadding = f2;
                        MessageBuilder.startActivityWithFlags(AppContextHolder.context, DPDrawPlayActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // The clicked item and its holder are kept for eventListener, which is
                    // registered again on each click.
                    clickedItem = feedItem;
                    GridFragment.this.itemViewHolder = itemViewHolder;
                    EventBus.getInstance().register(eventListener);
                    // The same map, holding only group_id, goes to the grid listener and to the
                    // global luck listener when each is present.
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("group_id", feedItem.groupId);
                    if (gridParams != null && gridParams.mListener != null) {
                        gridParams.mListener.onDPGridItemClick(hashMap);
                    }
                    if (AppContextHolder.luckListener != null) {
                        AppContextHolder.luckListener.onDPGridItemClick(hashMap);
                    }
                }
            }

            @Override
            public boolean OOO0(View view, Object obj, ItemViewHolder itemViewHolder, int i) {
                return false;
            }
        };
        // The observer drives the loading bar and is unregistered in onDestroy.
        adapter.registerAdapterDataObserver(adapterObserver);
        ExposeHelper exposeHelper = new ExposeHelper();
        // The exposure helper reports visibility changes: true starts the position's clock and
        // false ends it and may send a report.
        exposeHelper.bindRecyclerView(recyclerView, new ExposeHelper.ExposeCallback() {
            @Override
            public void onItemExpose(boolean z, int i) {
                if (z) {
                    recordExposureStart(i);
                } else {
                    recordExposureEnd(i);
                }
            }

        });
    }

    /**
     * Removes both event subscribers straight from the bus's subscriber collection and ignores any
     * error, then drops the network listener, the adapter observer and pending activate checks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus eventBus = EventBus.getInstance();
        try {
            eventBus.subscribers.remove(feedEventListener);
        } catch (Throwable ignored) {
        }
        NetworkChangeReceiver.removeListener(exposureListener);
        EventBus eventBus2 = EventBus.getInstance();
        try {
            eventBus2.subscribers.remove(eventListener);
        } catch (Throwable ignored) {
        }
        RecyclerView.Adapter adapter2 = adapter;
        if (adapter2 != null) {
            adapter2.unregisterAdapterDataObserver(adapterObserver);
        }
        if (activateReporter != null) {
            activateReporter.cancelPendingChecks();
        }
    }

    /**
     * The category comes from the scene and falls back to "hotsoon_video". It is then pushed to
     * the request params, the presenter and the ad binder of the active card style. This runs from
     * parseArguments and again on every settings update.
     */
    public final void loadCategory() {
        DPWidgetGridParams dPWidgetGridParams = gridParams;
        category = JsonUtils.normalizeScene(dPWidgetGridParams == null ? "" : dPWidgetGridParams.mScene);
        if (TextUtils.isEmpty(category)) {
            category = "hotsoon_video";
        }
        TabConfig tabConfig = requestParams;
        if (tabConfig != null) {
            tabConfig.tag = category;
        }
        if (presenter != null) {
            GridPresenter gridPresenter = (GridPresenter) presenter;
            gridPresenter.gridParams = gridParams;
            gridPresenter.channel = category;
            ((GridPresenter) presenter).setPageParams(requestParams);
        }
        GridCardFactory gridCardFactory = adapter;
        if (gridCardFactory != null) {
            TabConfig adParams = requestParams;
            // The fallback above means category is never empty by this point, so only the presence
            // of the binder and the params decides the update.
            if (!TextUtils.isEmpty(category)) {
                // the ad card of the active card style takes the new request params
                if (gridCardFactory.gridParams.mCardStyle == 2) {
                    GridAdItem adBinder = gridCardFactory.gridCard;
                    if (adBinder != null && adParams != null) {
                        adBinder.tabConfig = adParams;
                    }
                } else {
                    GridAdItem adBinder = gridCardFactory.listCardModel;
                    if (adBinder != null && adParams != null) {
                        adBinder.tabConfig = adParams;
                    }
                }
            }
        }
    }

    /**
     * Starts the exposure clock for a position unless one is already running (null or 0 means
     * none). The groupId is cached the first time the item's view is found with a FeedItem tag,
     * and it stays keyed by position until a full refresh clears the items.
     */
    public final void recordExposureStart(int position) {
        Long l = enterTimes.get(position);
        if (l == null || l == 0) {
            enterTimes.put(position, System.currentTimeMillis());
        }
        if (groupIds.get(position) == null) {
            RecyclerView.LayoutManager layoutManager = this.layoutManager;
            if (layoutManager != null) {
                // The layout manager has no view for an off-screen position, so the groupId stays
                // unset until a later start call finds the view.
                View itemView = layoutManager.findViewByPosition(position);
                if (itemView != null) {
                    Object tag = itemView.getTag();
                    if (tag instanceof FeedItem) {
                        groupIds.put(position, ((FeedItem) tag).groupId);
                    }
                }
            }
        }
    }

    /**
     * Restarts exposure clocks for the visible items, re-adds the network listener, and reloads an
     * empty grid when the network is available.
     */
    @Override
    public void onResume() {
        super.onResume();
        // With a layout manager of any other type, first stays -1 and last stays -2, so the loop
        // below does not run.
        int first = -1, last = -2;
        if (layoutManager instanceof GridLayoutManager) {
            first = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            last = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] pos = ExposeHelper.findStaggeredPositions((StaggeredGridLayoutManager) layoutManager);
            first = pos[0];
            last = pos[1];
        }
        // onHidden ended the clocks of these positions, so they start again here.
        for (int i = first; i <= last; i++) {
            recordExposureStart(i);
        }
        // The network listener lives only while the page is shown; onHidden removes it.
        NetworkChangeReceiver.addListener(exposureListener);
        if (gridParams != null && gridParams.mListener != null) {
            gridParams.mListener.onDPClientShow(null);
        }
        if (activateReporter != null) {
            activateReporter.startChecking(gridParams.mScene);
        }
        // An empty grid with network access and an attached presenter triggers a reload on each
        // resume.
        if (AppContextHolder.isNetworkAvailable(getHostContext())) {
            if (adapter != null && adapter.getItemCount() <= 0 && presenter != null) {
                ((GridPresenter) presenter).refresh(false);
            }
        }
        // A click_category event is reported on each resume once both the category and gridParams
        // exist.
        if (category != null && gridParams != null) {
            JsonUtils.reportEvent(category, null, gridParams.mScene, "click_category", "", "others", null);
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
        }
    }

    /**
     * Registers the settings subscriber, passes the current params to the presenter, sets up the
     * network state once and then starts the first load.
     */
    @Override public void attachPresenter() {
        super.attachPresenter();
        EventBus.getInstance().register(feedEventListener);
        if (presenter != null) {
            GridPresenter gridPresenter = (GridPresenter) presenter;
            gridPresenter.gridParams = gridParams;
            gridPresenter.channel = category;
            ((GridPresenter) presenter).setPageParams(requestParams);
        }
        int networkType = AppContextHolder.getNetworkType(getHostContext());
        // Passing the same network type twice updates the error view and toasts for the current
        // network without triggering the reload inside the listener.
        exposureListener.onNetworkChanged(networkType, networkType);
        ((GridPresenter) presenter).refresh(false);
    }

    @Override public Object getLayoutId() {
        return R.layout.ttdp_frag_grid;
    }

    /**
     * The presenter is built from gridParams, category and requestParams as they stand, so
     * parseArguments has to run before this.
     */
    @Override public Holder createPresenter() {
        GridPresenter gridPresenter = new GridPresenter();
        gridPresenter.gridParams = gridParams;
        gridPresenter.channel = category;
        gridPresenter.setPageParams(requestParams);
        return gridPresenter;
    }

    /**
     * Derives the category, then builds the TabConfig that carries the ad code id, the ad key, the
     * category and the card width and height used for ads. It loads and prepares ads, then creates
     * the activate reporter once.
     */
    @Override
    public void parseArguments(Bundle bundle) {
        loadCategory();
        DPWidgetGridParams dPWidgetGridParams = gridParams;
        String str = "";
        String str2 = dPWidgetGridParams == null ? str : dPWidgetGridParams.mGridAdCodeId;
        DPWidgetGridParams dPWidgetGridParams2 = gridParams;
        // hashCode of gridParams is the key for ads and is 0 when gridParams is null; destroy
        // releases ads with the same value.
        int hashCode = dPWidgetGridParams2 == null ? 0 : dPWidgetGridParams2.hashCode();
        ScreenUtils2.initScreenSize(AppContextHolder.context);
        // For example, if half the screen width comes out as 180 dp, the staggered style uses 158
        // dp of width and int(158 × 1.6149733) = 255 for the height. Other styles keep 180 and a
        // height of 0.
        int pxToDp = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth / 2.0f);
        DPWidgetGridParams dPWidgetGridParams3 = gridParams;
        int intValue;
        if (dPWidgetGridParams3 != null && dPWidgetGridParams3.mCardStyle == 2) {
            // staggered cards: half screen width minus spacing, fixed aspect ratio for the height
            pxToDp -= 22;
            intValue = (int) (pxToDp * 1.6149733f);
        } else {
            intValue = 0;
        }
        DPWidgetGridParams dPWidgetGridParams4 = gridParams;
        if (dPWidgetGridParams4 != null) {
            str = dPWidgetGridParams4.mScene;
        }
        TabConfig tabConfig = new TabConfig(str);
        tabConfig.name = str2;
        tabConfig.extras = null;
        tabConfig.type = hashCode;
        tabConfig.tag = category;
        tabConfig.index = pxToDp;
        tabConfig.flags = intValue;
        requestParams = tabConfig;
        AdManager instance = AdManager.getInstance();
        TabConfig tabConfig2 = requestParams;
        DPWidgetGridParams dPWidgetGridParams5 = gridParams;
        // Ads are requested for the new params along with the host's ad listener, when one is set.
        instance.loadAd(2, tabConfig2, dPWidgetGridParams5 == null ? null : dPWidgetGridParams5.mAdListener);
        AdManager.getInstance().prepareAd(requestParams, 0);
        // The reporter's label depends on the card style. The reporter is created only once, so
        // later calls keep the first category and label.
        String str3 = this.gridParams.mCardStyle == 2 ? "video_double_feed" : "nine_block";
        if (this.activateReporter == null) {
            this.activateReporter = new ActivateReporter(this.rootView, this.category, str3, null);
        }
    }

    /**
     * Ends an exposure and reports it once it lasts over a second. Without a running clock, one
     * starts now and the duration is about 0. Short exposures leave the clock running: with a
     * start at 0 ms and an end at 600 ms nothing is sent; a start at 2000 ms is then ignored, and
     * an end at 2500 ms reports 2500 ms.
     */
    public final void recordExposureEnd(int position) {
        Long l1 = this.enterTimes.get(position);
        if (l1 == null || l1 == 0) {
            l1 = System.currentTimeMillis();
            this.enterTimes.put(position, l1);
        }
        long duration = System.currentTimeMillis() - l1.longValue();
        Long l2 = this.showDurations.get(position);
        // The first measured duration seeds the maximum for that position.
        if (l2 == null) {
            l2 = duration;
            this.showDurations.put(position, l2);
        }
        if (duration > 1000) {
            // The maximum is updated only for durations over one second, and it goes out with the
            // event as max_duration.
            long maxDuration = Math.max(duration, l2);
            this.showDurations.put(position, maxDuration);
            if (ConfigHolder.instance == null) {
                synchronized (ConfigHolder.class) {
                    if (ConfigHolder.instance == null) {
                        ConfigHolder.instance = new ConfigHolder();
                    }
                }
            }
            String category = this.category;
            Long storedGroupId = this.groupIds.get(position);
            long groupId = storedGroupId == null ? -1L : storedGroupId;
            String scene = this.gridParams == null ? "" : this.gridParams.mScene;
            // A client_show event goes out only with a non-empty category and a known groupId;
            // otherwise only a debug line is logged.
            if (!TextUtils.isEmpty(category) && groupId != -1L) {
                OpenNewsEvent logEvent = new OpenNewsEvent(category, "client_show", scene, null);
                logEvent.putString("category_name", category);
                logEvent.putLong("group_id", groupId);
                logEvent.putLong("duration", duration);
                logEvent.putLong("max_duration", maxDuration);
                logEvent.send();
                Logger2.logDebugMessage("gridClientShow groupId = " + groupId + ", duration = " + duration + ", maxDuration = " + maxDuration);
            } else {
                Logger2.logDebug("GridLog", "grid client show category or groupId exception", null);
            }
            // The clock is reset after any exposure over one second, whether or not the event was
            // sent, so the next start opens a new interval.
            this.enterTimes.put(position, 0L);
        }
    }

    /**
     * Ends the exposure of the visible positions, stops network callbacks and cancels pending
     * activate checks while the page is not shown.
     */
    @Override
    public void onHidden() {
        super.onHidden();
        int first = -1, last = -2;
        if (layoutManager instanceof GridLayoutManager) {
            first = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            last = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] pos = ExposeHelper.findStaggeredPositions((StaggeredGridLayoutManager) layoutManager);
            first = pos[0];
            last = pos[1];
        }
        for (int i = first; i <= last; i++) {
            recordExposureEnd(i);
        }
        NetworkChangeReceiver.removeListener(exposureListener);
        if (activateReporter != null) {
            activateReporter.cancelPendingChecks();
        }
    }

    /**
     * Reloads without the back tip, and only while the host activity exists and is not finishing.
     */
    @Override
    public void refresh() {
        if (getHostActivity() == null) {
            return;
        }
        if (getHostActivity().isFinishing()) {
            return;
        }
        ((GridPresenter) presenter).refresh(false);
    }

    @Override
    public void scrollToTop() {
        // Does nothing until initView has created the layout manager.
        RecyclerView.LayoutManager layoutManager2 = this.layoutManager;
        if (layoutManager2 != null) {
            layoutManager2.scrollToPosition(0);
        }
    }

}
