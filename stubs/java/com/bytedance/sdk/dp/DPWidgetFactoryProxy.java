// Stand-in for the content SDK's internal widget factory: hands the widgets to the app's own pages; the others are not available.
package com.bytedance.sdk.dp;

import android.content.Context;

import org.json.JSONObject;

import app.draw.comment.DrawFragment;
import app.dp.livecard.ui.LiveCardFragment;
import app.dp.news.item.NewsOneTabFragment;
import app.dp.news.item.NewsTabFragment;
import app.dp.universal.widget.UniversalPresenter;
import app.feed.api.ApiClient;
import app.feed.callback.FeedParams;
import app.news.nativedata.LoadState;
import app.news.nativedata.NativeDataPresenter;
import app.news.nativedata.NewsItemData;
import app.banner.BannerLoadCallback;
import app.banner.BannerState;
import app.bubble.BubbleProvider;
import app.push.innerpush.InnerPushConfig;
import app.push.innerpush.PushPresenter;
import app.quatetor.QuateTorLoader;
import app.quatetor.QuateTorProvider;
import app.dp.universal.widget.UniversalWidget;
import app.feed.grid.card.GridFragment;
import app.feed.videocard.item.VideoCardPresenter;
import video.singlecard.ui.VideoSingleCardLoader;

public class DPWidgetFactoryProxy implements IDPWidgetFactory {

    private static void unavailable(Callback callback) {
        if (callback != null) {
            callback.onError(-1, "not available");
        }
    }

    /** The two-column staggered video feed: the grid page in its card style 2. */
    @Override
    public IDPWidget createDoubleFeed(DPWidgetGridParams params) {
        params.mCardStyle = 2;
        return createGrid(params);
    }

    /** The full-screen draw video feed (the app's own page). */
    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        return new DrawFragment(params);
    }

    /** The video grid (the app's own page). */
    @Override
    public IDPWidget createGrid(DPWidgetGridParams params) {
        GridFragment grid = new GridFragment();
        grid.gridParams = params;
        return grid;
    }

    /** The live card list (the app's own page). */
    @Override
    public IDPWidget createLiveCard(DPWidgetLiveCardParams params) {
        LiveCardFragment card = new LiveCardFragment();
        card.cardParams = params;
        return card;
    }

    @Override
    public void createLiveEntrance(Context context, ILiveEntranceCallback callback) {
    }

    /** The one-channel news list (the app's own page). */
    @Override
    public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
        return new NewsOneTabFragment(params);
    }

    /** The news channels in tabs, one channel list per tab (the app's own page). */
    @Override
    public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
        NewsTabFragment tabs = new NewsTabFragment();
        tabs.newsParams = params;
        return tabs;
    }

    @Override
    public void enterByApi(DPWidgetNewsParams params, String scene, IEnterListener listener) {
    }

    @Override
    public void enterNewsDetail(DPWidgetNewsParams params, long groupId, String scene) {
    }

    @Override
    public void enterVideoDetail(DPWidgetVideoParams params, long groupId, String scene) {
    }

    @Override
    public String getApiParams() {
        return "";
    }

    @Override
    public String getApiParams(DPApiScene scene) {
        return "";
    }

    @Override
    public void loadBanner(DPWidgetBannerParams params, Callback callback) {
        BannerState state = new BannerState();
        state.params = params;
        state.title = params.mScene;
        FeedParams query = FeedParams.newDefault();
        query.title = "video_banner";
        query.summary = params.mScene;
        ApiClient.getInstance().dispatchRequest(new BannerLoadCallback(state, callback), query, null);
    }

    /** The video bubble: the app's own element, built from the params alone. */
    @Override
    public void loadBubble(DPWidgetBubbleParams params, Callback callback) {
        if (callback != null) {
            callback.onSuccess(new BubbleProvider(params.mScene, params));
        }
    }

    /** The custom-height video card (style 3): its presenter loads the cards and hands the card to the callback. */
    @Override
    public void loadCustomVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        new VideoCardPresenter().bind(params, callback, 3);
    }

    /** The in-app push: the video stream's first item, through the app's push presenter. */
    @Override
    public void loadInnerPush(DPWidgetInnerPushParams params, Callback callback) {
        InnerPushConfig config = new InnerPushConfig();
        config.params = params;
        config.key = params.mScene;
        config.ready = true;
        FeedParams query = FeedParams.newDefault();
        query.url = "open_sv_daoliu_card";
        query.title = "video_inner_push";
        query.summary = params.mScene;
        ApiClient.getInstance().dispatchRequest(new PushPresenter(config, callback), query, null);
    }

    /** The channel's stream as native data for the caller's own UI. */
    @Override
    public void loadNativeNews(DPWidgetNewsParams params, IDPNativeData.DPNativeDataListener listener) {
        FeedParams query = FeedParams.newDefault();
        query.url = params.mChannelCategory;
        query.summary = params.mScene;
        ApiClient.getInstance().dispatchRequest(new NativeDataPresenter(new LoadState(), listener, params), query, null);
    }

    /** The video stream as native data for the caller's own UI. */
    @Override
    public void loadNativeVideo(DPWidgetVideoParams params, IDPNativeData.DPNativeDataListener listener) {
        FeedParams query = FeedParams.newDefault();
        query.url = "open_sv_daoliu_card";
        query.summary = params.mScene;
        ApiClient.getInstance().dispatchRequest(new NewsItemData(new LoadState(), listener), query, null);
    }

    /** The small video card (style 2). */
    @Override
    public void loadSmallVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        new VideoCardPresenter().bind(params, callback, 2);
    }

    /** The text link: its loader reads the stream and hands the provider to the callback. */
    @Override
    public void loadQuateTor(DPWidgetQuateTorParams params, Callback callback) {
        QuateTorLoader loader = new QuateTorLoader();
        QuateTorProvider provider = new QuateTorProvider(params.mScene, params, callback);
        loader.params = params;
        loader.provider = provider;
        provider.presenter = loader;
        loader.load(callback);
    }

    /** The universal widget: its presenter loads the cards and hands the widget to the callback. */
    @Override
    public void loadUniversalVideo(DPWidgetUniversalParams params, Callback callback) {
        UniversalPresenter presenter = new UniversalPresenter();
        UniversalWidget widget = new UniversalWidget(params.mScene, params, callback);
        presenter.params = params;
        presenter.widget = widget;
        widget.presenter = presenter;
        presenter.loadData(callback);
    }

    /** The video card (style 1). */
    @Override
    public void loadVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        new VideoCardPresenter().bind(params, callback, 1);
    }

    @Override
    public void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, Callback callback) {
        new VideoSingleCardLoader().load(params, callback, 1);
    }

    @Override
    public void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, Callback callback) {
        new VideoSingleCardLoader().load(params, callback, 0);
    }

    @Override
    public void notifyUserInfo(DPUser user) {
    }

    @Override
    public void pushNews(DPWidgetNewsParams params) {
    }

    @Override
    public void uploadLog(String tag, String label, JSONObject json) {
    }
}
