/*
 * Shows a feed item's comment list in a WebView panel that slides in over a host fragment. The
 * panel closes through a finished swipe, the drag view's close, the close button or a tap outside.
 * initData reads the comment count and URL from the arguments, and initView wires the views, the
 * error retry and a JsBridge whose handler serves the page's calls. Through that handler the page
 * can open a nested reply fragment, record and read liked comment ids per group in the shared
 * CommentCache, and report tracking events. dismissComment reports how long the panel was open,
 * removes the tagged fragment from the host's fragment managers and notifies the listener.
 */
package app.draw.comment;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPDrawDragView;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.core.web.DPWebView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import app.event.open.OpenNewsEvent;
import app.common.AppContextHolder;
import app.common.TextUtil;
import app.common.ToastUtils;
import app.common.WebViewInfo;
import app.util.message.MessageBuilder;
import app.feed.config.FeedManager;
import app.net.holder.BaseDrawFragment;
import app.news.model.FeedItem;
import app.util.json.JsonUtils;
import app.web.CommentWebChromeClient;
import app.web.CommentWebViewClient;
import app.web.WebCallback;
import app.web.js.JsBridge;
import app.web.js.JsHandler;
import app.web.js.JsMessage;
import app.web.util.EventReporter;
import app.web.util.WebViewBuilder;
import app.web.util.WebViewHelper;

/**
 * Draw 评论列表，通过 WebView 展示
 */
public class DrawCommentFragment2 extends BaseDrawFragment {

    public DPDrawDragView mDragView;
    public DPSwipeBackLayout mSwipeBackLayout;
    public DPWebView mWebView;
    public JsBridge mJsBridge;
    public DPDmtLoadingLayout mLoadingLayout;
    public DPErrorView mErrorView;
    public TextView mTitleTv;
    public ImageView mCloseView;

    /**
     * Loaded by loadContent and by the retry button; onReceivedError compares failing URLs against
     * it, so only a failure of this URL shows the error view.
     */
    public String mUrl;
    /**
     * Group id forwarded to the tracker, to reply fragments, to OpenNewsEvent and to the dismiss
     * report.
     */
    public String mGroupId;
    public String pageName;
    /**
     * Read from the "key_count" argument; used only to build the title text.
     */
    public int mCommentCount;
    public int mPageIndex = 0;
    public FeedItem mFeedItem;
    public int mPosition;
    /**
     * Set when the exit animation starts so repeated taps don't restart it; nothing in this class
     * resets it.
     */
    public AtomicBoolean mClosing = new AtomicBoolean(false);

    /**
     * Told about the panel in loadContent, right after loadUrl is issued, and again in
     * dismissComment.
     */
    public CommentListener mListener;
    /**
     * The reply fragment currently on screen; its own callback sets this on show and clears it on
     * dismiss.
     */
    public DrawCommentFragment mReplyFragment;

    public boolean gridlines = false;

    /**
     * Configured in initData with the page name, group id and external params.
     */
    public Descriptor tracker = new Descriptor();
    //记录时长
    public long mStartTime;

    /**
     * The caller's map is kept as given and later passed to the tracker, the dismiss report and
     * every OpenNewsEvent.
     */
    public DrawCommentFragment2(Map<String, Object> params) {
        this.params = params;
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_frag_draw_comment;
    }

    @Override
    public void initData(Bundle bundle) {

        // elapsedRealtime is a monotonic clock, so the duration in dismissComment ignores
        // wall-clock changes; starting at 10000 ms and dismissing at 25500 ms reports 15500 ms.
        mStartTime = SystemClock.elapsedRealtime();

        // Without arguments the count stays 0 and mUrl stays null.
        if (getArguments() != null) {
            mCommentCount = getArguments().getInt("key_count");
            mUrl = getArguments().getString("key_url");
        }

        // pageName and mGroupId are passed with whatever values they hold at this point.
        tracker.configure(pageName, mGroupId, params);

    }

    @Override
    public void initView(View container) {
        //Animation
        if (rootView != null) {
            // Clearing first stops any leftover animation; fillAfter keeps the view at the
            // animation's final frame.
            rootView.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(this.getContext(), R.anim.ttdp_anim_comment_in);
            anim.setFillAfter(true);
            rootView.startAnimation(anim);
        }

        mDragView = (DPDrawDragView) findViewById(R.id.ttdp_draw_comment_container);
        mSwipeBackLayout = (DPSwipeBackLayout) findViewById(R.id.ttdp_draw_comment_swipeback);
        mWebView = (DPWebView) findViewById(R.id.ttdp_draw_comment_web);
        mLoadingLayout = (DPDmtLoadingLayout) findViewById(R.id.ttdp_loading_view);
        mErrorView = (DPErrorView) findViewById(R.id.ttdp_draw_comment_error_view);
        mTitleTv = (TextView) findViewById(R.id.ttdp_draw_comment_title);
        mCloseView = (ImageView) findViewById(R.id.ttdp_draw_comment_close);
        // The count goes through TextUtil.formatCount before being placed into the title string
        // resource.
        mTitleTv.setText(getResources().getString(R.string.ttdp_str_comment_count,
                TextUtil.formatCount(mCommentCount, 2)));
        // Swipe gestures are turned off, but the listener still sends a finished swipe to
        // dismissComment, just as the drag view's onClose does.
        mSwipeBackLayout.setEnableGesture(false);
        mSwipeBackLayout.setContentView(mDragView);
        mSwipeBackLayout.setEnableShadow(false);
        mSwipeBackLayout.addSwipeListener(new DPSwipeBackLayout.SwipeListener() {
            @Override
            public void onSwipeFinish() {
                dismissComment(DrawCommentFragment2.this);
            }

            @Override
            public void onSwipe(int state, float percent) {

            }

            @Override
            public void onStateChange(int state) {

            }

            @Override
            public void onSwipeStart() {

            }
        });
        mDragView.setListener(new DPDrawDragView.DragListener() {
            @Override
            public void onClose() {
                dismissComment(DrawCommentFragment2.this);
            }
        });

        // The close button and the outside area share one listener, which plays the exit animation
        // rather than removing the fragment at once.
        mCloseView.setOnClickListener(mClosedListener);
        findViewById(R.id.ttdp_draw_comment_out).setOnClickListener(mClosedListener);

        mErrorView.setBackgroundColor(getResources().getColor(R.color.ttdp_white_color));
        mErrorView.setTipText(getResources().getString(R.string.ttdp_str_draw_comment_error));
        mErrorView.setTipColor(getResources().getColor(R.color.ttdp_webview_error_text_color));
        mErrorView.setBtnTvColor(getResources().getColor(R.color.ttdp_draw_comment_error_btn_color));
        mErrorView.setBtnBackground(R.drawable.ttdp_shape_draw_error_btn_white_bg);
        mErrorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads only when the network is active; otherwise a toast appears and the
                // error view stays.
                if (AppContextHolder.isNetworkActive(getContext())) {
                    mWebView.loadUrl(mUrl);
                } else {
                    ToastUtils.showToast(getContext(),
                            getResources().getString(R.string.ttdp_report_no_network_tip), DPToastType.NONE);
                }
            }
        });

        mWebView.setOnScrollListener(new DrawAdWebBridge(this));
        Activity activity = getActivity();
        WebViewBuilder builder = new WebViewBuilder(activity);

        // The flags must be set before apply() for them to take effect on mWebView.
        builder.enableCache = false;
        builder.enableJs = false;
        builder.apply(mWebView);
        // The bridge wraps the configured WebView; assigning the handler routes page calls to
        // mJsCallback.
        mJsBridge = new JsBridge(mWebView);
        mJsBridge.handler = mJsCallback;

        // Both clients share one callback, so page start, finish and error all drive the same
        // loading and error views.
        mWebView.setWebViewClient(new CommentWebViewClient(mWebViewCallback));
        mWebView.setWebChromeClient(new CommentWebChromeClient(mWebViewCallback));
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    public Map<String, Object> params;             // 外部参数
    public DPWidgetDrawParams drawParams;
    //评论关闭事件
    public View.OnClickListener mClosedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mClosing.get()) {
                return;
            }
            mClosing.set(true);
            // 评论视图退出动画
            rootView.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.ttdp_anim_comment_out);
            anim.setFillAfter(true);
            anim.setAnimationListener(new AnimationEndListener(DrawCommentFragment2.this));
            rootView.startAnimation(anim);
        }
    };
    public WebCallback mWebViewCallback = new WebCallback() {
        @Override
        public void onPageStarted(String url) {
            // Undoes the offline state from loadContent, in which the WebView was GONE and the
            // error view shown, once a load starts, for example after a retry.
            mErrorView.showError(false);
            mWebView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(String url) {
            mLoadingLayout.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onReceivedError(String url, int code, String message) {
            MessageBuilder.logStringError(message, MessageBuilder.newBuilderIntSandwich("comment load error: ", code, ", "),
                    "DrawCommentFragment", null);
            // A null URL or a different resource URL is only logged and leaves the page visible.
            if (url != null && url.equals(mUrl)) {
                if (mErrorView != null) {
                    // 展示错误视图，提供重试。
                    mLoadingLayout.setVisibility(View.INVISIBLE);
                    mErrorView.showError(true);
                }
            }
        }
    };

    public JsHandler mJsCallback = new JsHandler() {
        @Override
        public void onCall(String method, JsMessage message) {
            // Calls are dispatched by method name; unknown names do nothing.
            if (TextUtils.equals(method, "jumpToPage")) {
                String pageName = JsonUtils.getString(message.data, "pageName");
                if (TextUtils.equals(pageName, "replyDetail")) {
                    String url = JsonUtils.getString(message.data, "url");
                    JSONObject meta = JsonUtils.getJsonObject(message.data, "pageMeta");
                    int count = JsonUtils.getInt(meta, "replyCount");
                    // The reply page gets the URL and the pageMeta.replyCount sent by the script,
                    // plus this fragment's feed item and group id.
                    DrawCommentFragment replyFragment = DrawCommentFragment.newInstance(isSupportFragment(), mFeedItem, mGroupId, url, count);
                    replyFragment.compact = true;
                    // Keeps mReplyFragment in step with the reply panel's show and dismiss.
                    replyFragment.callback = new CommentListener() {
                        @Override
                        public void onCommentDismiss(BaseDrawFragment fragment) {
                            if (fragment instanceof DrawCommentFragment) {
                                if (mReplyFragment != null) {
                                    mReplyFragment = null;
                                }
                            }
                        }

                        @Override
                        public void onCommentShow(BaseDrawFragment fragment) {
                            if (fragment instanceof DrawCommentFragment) {
                                mReplyFragment = (DrawCommentFragment) fragment;
                            }
                        }
                    };
                    // Passes the child fragment manager of whichever host fragment is set and null
                    // for the other, targeting the comment container layout.
                    replyFragment.show(supportFragment != null ? supportFragment.getChildFragmentManager() : null,
                            platformFragment != null ? platformFragment.getChildFragmentManager() : null,
                            R.id.ttdp_draw_comment_container_layout);
                }
            } else if (TextUtils.equals(method, "commentUpdateStatus")) {
                // The data object maps comment ids to a liked flag: {"c1":true,"c2":false} adds c1
                // to the group's list and removes c2. Empty keys are skipped.
                if (message.data != null) {
                    Iterator<String> keys = message.data.keys();
                    while (keys.hasNext()) {
                        String id = keys.next();
                        if (TextUtils.isEmpty(id)) {
                            continue;
                        }
                        boolean digg = JsonUtils.getBoolean(message.data, id, false);
                        CommentCache cache = CommentCache.getInstance();
                        // The group key comes from this fragment's feed item, not from the
                        // message, so every id in the call lands under that item.
                        String gid = String.valueOf(mFeedItem.itemId);
                        if (TextUtils.isEmpty(gid)) {
                            continue;
                        }
                        // 按 gid 记录已点赞的评论
                        if (cache.cache.get(gid) == null) {
                            // Lists are created on first use; CopyOnWriteArrayList lets readers
                            // iterate while entries are added or removed.
                            cache.cache.put(gid, new CopyOnWriteArrayList<>());
                        }
                        List<String> diggList = cache.cache.get(gid);
                        if (diggList != null) {
                            if (digg) {
                                diggList.add(id);
                            } else {
                                diggList.remove(id);
                            }
                        }
                    }
                }
            } else if (TextUtils.equals(method, "getDiggedCommentListFor")) {
                // The page supplies the gid; a missing or empty gid, or one with no list, yields
                // an empty array.
                String gid = JsonUtils.getString(message.data, "gid", null);
                CommentCache cache = CommentCache.getInstance();
                List<String> cached = TextUtils.isEmpty(gid) ? null : cache.cache.get(gid);
                // Copying into an ArrayList gives a fixed snapshot to turn into JSON.
                List<String> list = cached != null ? new ArrayList<>(cached) : null;
                JSONArray array = new JSONArray();
                if (list != null) {
                    for (String s : list) {
                        array.put(s);
                    }
                }
                JSONObject data = null;
                final String diggComments = "diggedCommentList";
                if (!TextUtils.isEmpty(diggComments)) {
                    data = new JSONObject();
                    try {
                        data.putOpt(diggComments, array);
                    } catch (Throwable ignored) {
                    }
                }
                // The reply echoes the request's callback id so the page can match it. For gid
                // "42" with cache ["c1"] it sends
                // {"code":0,"__callback_id":id,"__params":{"diggedCommentList":["c1"]}}.
                String callbackId = message.callbackId;
                JsBridge bridge = mJsBridge;
                if (bridge != null) {
                    String ret = null;
                    try {
                        JSONObject json = new JSONObject();
                        json.put("code", 0);
                        json.put("__callback_id", callbackId);
                        json.put("__params", data);
                        ret = json.toString();
                    } catch (Throwable ignored) {
                    }
                    bridge.callJs(ret);
                }
            } else if (TextUtils.equals(method, "trackEvent")) {

                //隐藏进度条
                mLoadingLayout.setVisibility(View.INVISIBLE);
                // The loading layout is hidden on any trackEvent call, even one without data.
                if (message.data != null) {
                    String event = JsonUtils.getString(message.data, "event");
                    // Events without a name are dropped without being reported.
                    if (TextUtils.isEmpty(event)) {
                        return;
                    }
                    JSONObject params = JsonUtils.getJsonObject(message.data, "params");
                    // The local params shadows the field, so the fragment's map is reached through
                    // DrawCommentFragment2.this; each key of the page's params is then copied onto
                    // the event.
                    OpenNewsEvent netEvent = new OpenNewsEvent(mGroupId, event, pageName, DrawCommentFragment2.this.params);
                    if (params != null && params.length() > 0) {
                        Iterator<String> keys = params.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            Object val = JsonUtils.getValue(params, key);
                            netEvent.putObject(key, val);
                        }
                    }
                    netEvent.report();
                }
            }

        }

        @Override
        public void onEvent(String method, JsMessage message){


        }
    };

    @Override
    public void loadContent() {

        // When offline the WebView is hidden, the error view shown and the listener not notified.
        if (!AppContextHolder.isNetworkActive(getContext())) {
            mWebView.setVisibility(View.GONE);
            mErrorView.showError(true);
            mLoadingLayout.setVisibility(View.INVISIBLE);
            return;
        }

        // The listener hears about the panel as soon as the load is issued, not when the page
        // finishes.
        mWebView.loadUrl(mUrl);

        if (mListener != null) {
            mListener.onCommentShow(this);
        }
    }

    @Override
    public void onDestroyView() {
        // The bridge is torn down before the WebView is released and destroyed, and then the view
        // references are cleared.
        JsBridge bridge = mJsBridge;
        if (bridge != null) {
            bridge.destroy();
        }
        WebViewHelper.release(getContext(), mWebView);
        WebViewHelper.destroy(mWebView);
        mWebView = null;
        mTitleTv = null;
        mCloseView = null;
        rootView = null;
    }

    /**
     * Show and dismiss notifications used both by mListener here and by the reply fragment's
     * callback.
     */
    public interface CommentListener {
        void onCommentShow(BaseDrawFragment f);
        void onCommentDismiss(BaseDrawFragment f);
    }

    /**
     * Static, so the swipe, drag and animation-end paths can all close the panel given the
     * fragment.
     */
    public static void dismissComment(DrawCommentFragment2 frag) {

        // 关闭时记录 comment 页的展示数据
        if (FeedManager.getInstance().config.commentStyle == 1) {
            EventReporter.ReportEvent event = new EventReporter.ReportEvent();
            event.type = 1;
            event.params = frag.params;
            event.pageName = frag.pageName;
            event.duration = SystemClock.elapsedRealtime() - frag.mStartTime;
            // WebView info is read before the fragment is removed, while mWebView may still be
            // set.
            event.webViewInfo = WebViewInfo.fromWebView(frag.mWebView);
            event.groupId = frag.mGroupId;
            event.bgColor = AppContextHolder.sContext.getResources().getColor(R.color.ttdp_white_color);
            event.feedItem = frag.mFeedItem;
            EventReporter.getInstance().send(event);
        }

        // The support-library host is used when present; the platform fragment is checked only
        // when it is null. Each path searches both the host's manager and its child manager for
        // "dp_draw_comment_tag".
        Fragment d = frag.supportFragment;
        if (d != null) {
            if (d.getFragmentManager() != null) {
                Fragment fragment = d.getFragmentManager().findFragmentByTag("dp_draw_comment_tag");
                if (fragment != null) {
                    androidx.fragment.app.FragmentTransaction transaction = d.getFragmentManager().beginTransaction();
                    transaction.remove(fragment);
                    // commitAllowingStateLoss lets the removal go through even after the host has
                    // saved its state, at the cost of the removal not being kept in that saved
                    // state.
                    transaction.commitAllowingStateLoss();
                }
            }
            if (d.getChildFragmentManager() != null) {
                Fragment fragment = d.getChildFragmentManager().findFragmentByTag("dp_draw_comment_tag");
                if (fragment != null) {
                    androidx.fragment.app.FragmentTransaction transaction = d.getChildFragmentManager().beginTransaction();
                    transaction.remove(fragment);
                    transaction.commitAllowingStateLoss();
                }
            }
        } else {
            android.app.Fragment appFragment = frag.platformFragment;
            if (appFragment != null) {
                if (appFragment.getFragmentManager() != null) {
                    android.app.Fragment f = appFragment.getFragmentManager().findFragmentByTag("dp_draw_comment_tag");
                    if (f != null) {
                        appFragment.getFragmentManager().beginTransaction()
                                .remove(f)
                                .commitAllowingStateLoss();
                    }
                }
                if (appFragment.getChildFragmentManager() != null) {
                    android.app.Fragment f = appFragment.getChildFragmentManager().findFragmentByTag("dp_draw_comment_tag");
                    if (f != null) {
                        appFragment.getChildFragmentManager().beginTransaction()
                                .remove(f)
                                .commitAllowingStateLoss();
                    }
                }
            }
        }

        // 通知评论窗已关闭
        if (frag.mListener != null) {
            frag.mListener.onCommentDismiss(frag);
        }

    }


}
