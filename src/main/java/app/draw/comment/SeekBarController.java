/*
 * Controls one full-screen video item in a swipeable feed page. bindView finds the item's child
 * views; onBindAd fills them from a FeedItem, wires the click listeners and the player callback,
 * and starts ad loads; release tears all of it down. The callbacks in videoListener turn start,
 * pause (info -42), continue (info -41), completion and errors into analytics events and into
 * calls on the drawParams listener, the page's probe and a luck listener picked by drawType.
 * descriptor.enabled links the play and over reports: onStart sends the play event only while it
 * is false and then sets it, reportVideoOver reports only while it is true, and onPause and
 * onBindAd clear it. Progress ticks raise maxProgress and run percentage checks that attach an
 * interstitial view or show a feed ad, each at most once per binding, and like state moves between
 * items through LikeStatusCache and a MixedValue that eventSubscriber applies to a matching item.
 */
package app.draw.comment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPLuckListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPAuthorActivity;
import com.bytedance.sdk.dp.act.DPBrowserActivity;
import com.bytedance.sdk.dp.core.view.DPCircleImage;
import com.bytedance.sdk.dp.core.view.DPDrawCoverView;
import com.bytedance.sdk.dp.core.view.DPDrawLineBar;
import com.bytedance.sdk.dp.core.view.DPDrawRingtoneView;
import com.bytedance.sdk.dp.core.view.DPDrawSeekLayout;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.view.DPMarqueeView;
import com.bytedance.sdk.dp.core.view.DPMusicLayout;
import com.bytedance.sdk.dp.core.view.like.DPLikeAnimLayout;
import com.bytedance.sdk.dp.core.view.like.DPLikeButton;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;
import com.bytedance.sdk.dp.proguard.imageloader.s_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdManager;
import app.ad.widget.card.AdRequest;
import app.ad.widget.card.TabConfig;
import app.common.AppContextHolder;
import app.common.LikeStatusCache;
import app.common.Logger2;
import app.common.ScreenUtils2;
import app.common.StringUtils;
import app.common.TextUtil;
import app.dp.bridge.LiveServiceBridge;
import app.dynamic.config.value.MixedValue;
import app.dynamic.config.callback.JsonConverter;
import app.event.open.OpenNewsEvent;
import app.event.param.ParamPair;
import app.feed.api.ApiClient;
import app.feed.api.FeedApi;
import app.feed.config.FeedManager;
import com.bytedance.sdk.dp.proguard.imageloader.ImageRequestBuilder;
import app.live.widget.entrance.LiveCallback;
import app.news.model.FeedItem;
import app.news.model.ImageInfo;
import app.news.model.ItemAuthor;
import app.news.model.LocalVideo;
import app.news.model.RingtoneInfo;
import app.news.model.VideoInfo;
import app.player.control.PlayerCallback;
import lib.network.tnc.measure.core.host.ProbeHost;
import app.report.ReportHelper;
import app.util.message.MessageBuilder;
import dp.like.anim.LikeEventHandler;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import event.bus.PendingEvent;

/**
 * Holds one bound page item at a time. bindView assigns the public view fields and onBindAd fills
 * them, so the listeners and player callbacks below read those fields and item with no setup of
 * their own. host and drawParams may be null, and every use below checks them first.
 */
public class SeekBarController extends DrawAdBase {
    /**
     * Adapter position, set in bindView and onBindAd. showFeedAd compares it with the host
     * fragment's currentPosition, and onStart and reportVideoOver use it with drawType to pick
     * between the feed and draw event names.
     */
    public int position;
    public TextView commentView;
    public DPLikeButton likeButton;
    public FeedItem item;
    public TextView authorView;
    public DPMusicLayout musicLayout;
    public TextView searchWordsView;
    public DPLikeAnimLayout likeAnimLayout;
    public View copyLinkView;
    public DPCircleImage avatarView;
    public ImageView playView;
    public TextView ringtoneView;
    public RelativeLayout controlLayout;
    public ImageView liveIconView;
    public FrameLayout adContainer;
    public LinearLayout topLeftContainer;
    public AdCard feedAd;
    public AdCard interstitialAd;
    public DPMarqueeView musicNameView;
    public DPDrawSeekLayout seekLayout;
    public LinearLayout musicNameLayout;
    public DPDrawRingtoneView ringtoneTitleView;
    public DPPlayerView playerView;
    public ImageView ringtoneIconView;
    public TextView shareView;
    public ImageView commentIconView;
    public TextView descView;
    public DPDrawLineBar lineBar;
    public ImageView shareIconView;
    public Animation playAnimation;
    public DPDrawCoverView coverView;
    public TextView likeCountView;
    public DPErrorView errorView;
    public LinearLayout searchLayout;
    public Animation coverFadeAnimation;
    /**
     * Set once by the constructor. Values 1 and 11 select AppContextHolder.drawLuckListener
     * instead of luckListener, 2 makes an author click finish the hosting Activity, and 0 is one
     * of the conditions that allow floatAdVisible.
     */
    public int drawType = 0;
    /**
     * Number of refetches after a player error for the current binding. bindView and onBindAd
     * reset it to 0, so each binding gets one refetch.
     */
    public int retryCount = 0;
    /**
     * Set by onPrepared and onStart and cleared on every bind. The delayed runnable in
     * pauseAndShowLineBar shows the loading bar only while this is still false.
     */
    public volatile boolean videoReady = false;
    /**
     * Set by onResume and cleared by onVisibleResume. While it is true, onProgress pauses the
     * player on every tick.
     */
    public volatile boolean isPaused = false;
    /**
     * True only after pauseAndShowLineBar has started this item. onStart stops the player and
     * reports nothing when it is false, and onResume and onRecycle clear it.
     */
    public boolean isShown = false;
    /**
     * Set after a pause info (-42) and cleared by onStart. The continue info (-41) is reported
     * only while it is set.
     */
    public boolean isVideoPaused = false;
    public Descriptor descriptor = new Descriptor();
    /**
     * Furthest playback position seen, in the units the player reports. onComplete stores
     * 2147483647 as an end marker that onProgress and reportVideoOver never overwrite, and that
     * makes the over percentage clamp to 100.
     */
    public long maxProgress = 0L;
    /**
     * Watched duration at the previous over report; -1 means none since onBindAd. The first report
     * then sends the whole watched time and later reports send only the difference.
     */
    public long lastWatchedDuration = -1L;
    /**
     * While true, onProgress keeps pausing the player, onVisibleResume does not restart it, and
     * showFeedAd returns at once.
     */
    public boolean locked = false;
    /**
     * Set once the feed-ad percentage threshold has been reached, so checkFeedAdProgress calls
     * showFeedAd only once until onBindAd or onRecycle clears it.
     */
    public boolean feedReported = false;
    /**
     * Same once-only latch for the interstitial threshold in checkInterstitialProgress.
     */
    public boolean playReported = false;
    /**
     * onProgress runs both threshold checks only while this is false; onBindAd and onRecycle reset
     * it.
     */
    public boolean reportDone = false;
    /**
     * Computed in onBindAd from config, drawType and content type. When true, liveCallback is
     * handed to LiveServiceBridge.
     */
    public boolean floatAdVisible = false;
    /**
     * Passed to LiveServiceBridge in onBindAd when floatAdVisible is true; it overrides no
     * methods.
     */
    public LiveCallback liveCallback = new LiveCallback() {};
    /**
     * Attached to the ringtone label and icon in onBindAd. For group source 171 it sends a
     * ringtone_button_click event and then opens the ringtone URL in the browser activity; for
     * other items it does nothing.
     */
    public View.OnClickListener ringtoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The event needs a non-null item, while the browser step also needs item.ringtone to
            // be non-null, so either step can happen without the other.
            if (SeekBarController.this.isRingtoneType()) {
                SeekBarController holder = SeekBarController.this;
                Descriptor descriptor = holder.descriptor;
                FeedItem feedItem = holder.item;
                if (feedItem != null) {
                    String scene = descriptor.name;
                    String category = descriptor.kind;
                    Map<String, Object> commonParams = descriptor.attributes;
                    OpenNewsEvent event = new OpenNewsEvent(scene, "ringtone_button_click", category, commonParams);
                    event.putString("category_server", feedItem.category);
                    event.putLong("group_id", feedItem.groupId);
                    event.putLong("item_id", feedItem.itemId);
                    event.putInt("group_source", feedItem.groupSource);
                    event.send();
                }
            }
            // The browser opens only after the event has been sent, which keeps the report ahead
            // of leaving the page.
            if (SeekBarController.this.isRingtoneType()) {
                RingtoneInfo ringtone = SeekBarController.this.item.ringtone;
                if (ringtone != null) {
                    DPBrowserActivity.start(ringtone.url);
                }
            }
        }
    };
    /**
     * Shared by the share text and share icon. It hands the clicked view and the current item to
     * the page's draw dialog and does nothing when there is no host.
     */
    public View.OnClickListener moreListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SeekBarController holder = SeekBarController.this;
            DrawPageListener host = holder.host;
            // host is always cast to DrawPageListener in this class, so any other
            // DrawPageListener implementation throws ClassCastException.
            if (host != null) {
                FeedItem feedItem = holder.item;
                ((DrawPageListener) host).showDrawDialog(view, feedItem);
            }
        }
    };
    /**
     * Shared by the comment text and comment icon. It does three independent things in order: with
     * a host, it opens the comment panel; with an item, it sends enter_comment; and with a
     * drawParams listener and an item, it calls onDPClickComment.
     */
    public View.OnClickListener commentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SeekBarController holder = SeekBarController.this;
            DrawPageListener host = holder.host;
            if (host != null) {
                FeedItem feedItem = holder.item;
                DrawPageListener listener = (DrawPageListener) host;
                // Whether the host fragment is a support fragment decides which fragment the
                // wrapper builds here and which child FragmentManager receives it below.
                boolean supportFragment = listener.fragment.isSupportFragment();
                int commentCount = feedItem.commentCount;
                String commentUrl = feedItem.commentUrl;
                long groupId = feedItem.groupId;
                DrawFragment pageFragment = listener.fragment;
                String category = pageFragment.eventTag;
                PageConfig pageConfig = pageFragment.pageConfig;
                Map map = pageConfig != null ? pageConfig.commonParams : null;
                // The item's own commentUrl is used when it is non-empty, otherwise a URL is built
                // from the page's eventTag and the group id. Either one is then passed through
                // FeedApi.appendStartTime.
                String url = FeedApi.appendStartTime(TextUtils.isEmpty(commentUrl)
                        ? ApiClient.buildCommentUrl(category, groupId)
                        : commentUrl);
                DrawCommentFragment2 wrapper = new DrawCommentFragment2(map);
                // The getter that runs matches the host fragment kind, and the same getter is used
                // again below when the fragment is placed into the container.
                if (supportFragment) {
                    wrapper.getFragment();
                } else {
                    wrapper.getFragment2();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("key_count", commentCount);
                bundle.putString("key_url", url);
                // The count and URL go to the support fragment when it exists, otherwise to the
                // platform fragment, and are dropped when the wrapper has neither.
                Fragment fragment = wrapper.supportFragment;
                if (fragment != null) {
                    fragment.setArguments(bundle);
                } else {
                    android.app.Fragment frameworkFragment = wrapper.platformFragment;
                    if (frameworkFragment != null) {
                        frameworkFragment.setArguments(bundle);
                    }
                }
                // The wrapper receives the item and the page's draw params, tag, scene and
                // channel, plus a listener bound to this page, before it is attached.
                wrapper.mFeedItem = feedItem;
                DrawFragment hostFragment = listener.fragment;
                wrapper.drawParams = hostFragment.drawParams;
                wrapper.mGroupId = hostFragment.eventTag;
                wrapper.pageName = hostFragment.scene;
                wrapper.mPosition = hostFragment.channel;
                wrapper.mListener = new DrawPageCommentListener(listener);
                // replace swaps out any comment panel already in ttdp_draw_comment_frame under the
                // same tag. commitAllowingStateLoss lets the transaction commit even after the
                // host has saved its state, where a plain commit would throw.
                if (hostFragment.isSupportFragment()) {
                    Fragment parentFragment = listener.fragment.supportFragment;
                    if (parentFragment != null) {
                        FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
                        childFragmentManager.beginTransaction()
                                .replace(R.id.ttdp_draw_comment_frame, wrapper.getFragment(), "dp_draw_comment_tag")
                                .commitAllowingStateLoss();
                    }
                } else {
                    android.app.Fragment frameworkFragment = listener.fragment.platformFragment;
                    if (frameworkFragment != null) {
                        frameworkFragment.getChildFragmentManager().beginTransaction()
                                .replace(R.id.ttdp_draw_comment_frame, wrapper.getFragment2(), "dp_draw_comment_tag")
                                .commitAllowingStateLoss();
                    }
                }
            }
            // This report does not depend on the host: it goes out whenever an item is bound, even
            // if no panel was opened.
            SeekBarController holder1 = SeekBarController.this;
            Descriptor descriptor = holder1.descriptor;
            FeedItem feedItem = holder1.item;
            int drawType = holder1.drawType;
            int sourceType = holder1.sourceType;
            if (feedItem != null) {
                String categoryName = ReportHelper.getCategoryName(drawType, sourceType);
                String enterFrom = ReportHelper.getEnterFrom(feedItem, drawType, sourceType);
                String listEntrance = ReportHelper.getListEntrance(drawType, sourceType);
                String scene = descriptor.name;
                String category = descriptor.kind;
                Map<String, Object> commonParams = descriptor.attributes;
                OpenNewsEvent event = new OpenNewsEvent(scene, "enter_comment", category, commonParams);
                event.putString("category_server", feedItem.category);
                event.putLong("group_id", feedItem.groupId);
                event.putLong("item_id", feedItem.itemId);
                event.putInt("group_source", feedItem.groupSource);
                event.putString("enter_from", enterFrom);
                event.putString("from_page", "detail_short_video_comment");
                event.putString("category_name", categoryName);
                event.putString("position", "detail");
                event.putString("list_entrance", listEntrance);
                event.putString("scene_type", ReportHelper.getSceneType(drawType));
                event.putString("component_type", ReportHelper.getComponentType(drawType));
                event.send();
            }
            // The external listener receives only group_id and category_name, and the map is then
            // logged under DrawHolder.
            SeekBarController holder2 = SeekBarController.this;
            DPWidgetDrawParams drawParams = holder2.drawParams;
            if (drawParams != null && drawParams.mListener != null && holder2.item != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("group_id", SeekBarController.this.item.groupId);
                SeekBarController holder3 = SeekBarController.this;
                map.put("category_name", ReportHelper.getCategoryName(holder3.drawType, holder3.sourceType));
                SeekBarController.this.drawParams.mListener.onDPClickComment(map);
                MessageBuilder.logMapError(map, new StringBuilder().append("onDPClickComment map = "),
                        "DrawHolder", null);
            }
        }
    };
    /**
     * Tapping the like count performs a click on the like button, so both views share the button's
     * like handling.
     */
    public View.OnClickListener likeCountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            View likeLayout = SeekBarController.this.likeButton;
            if (likeLayout != null) {
                likeLayout.performClick();
            }
        }
    };
    /**
     * Registered with the EventBus in onBindAd and removed in release. It reads a MixedValue in
     * the layout that toggleLike writes: timestamp carries the group id, flag the liked state and
     * count the like total.
     */
    public EventSubscriber eventSubscriber = new EventSubscriber() {
        @Override
        public void onEvent(PendingEvent pendingEvent) {
            if (pendingEvent instanceof MixedValue) {
                MixedValue likeEvent = (MixedValue) pendingEvent;
                long groupId = likeEvent.timestamp;
                SeekBarController holder = SeekBarController.this;
                FeedItem feedItem = holder.item;
                // Events for other group ids are ignored, so only the controller showing the same
                // video updates its item and views.
                if (groupId == feedItem.groupId) {
                    boolean liked = likeEvent.flag;
                    feedItem.isLiked = liked;
                    feedItem.likeCount = likeEvent.count;
                    DPLikeButton button = holder.likeButton;
                    // setLiked is called only when the button's state differs, so an event from
                    // this controller's own toggle leaves its button untouched.
                    if (button.liked != liked) {
                        button.setLiked(liked);
                    }
                    SeekBarController holder1 = SeekBarController.this;
                    // The count text is redrawn from the item after the event's count has been
                    // copied into it, using the same two-argument formatting as onBindAd.
                    holder1.likeCountView.setText(TextUtil.formatCount(holder1.item.likeCount, 2));
                }
            }
        }
    };
    /**
     * Installed on the player at the end of onBindAd and removed in release before the player is
     * released, so callbacks stop reaching this controller after teardown.
     */
    public PlayerCallback videoListener = new PlayerCallback() {
        /** The page shows no buffering state. */
        @Override
        public void onBufferingUpdate(int percent, int loading) {
        }

        @Override
        public void onError(int code, String message, Throwable throwable) {
            // recoverable errors are retried once with a refetched video
            int retryable = code != -9999 && code != -9997 && code != -9959
                    && (code != -9990 || SeekBarController.this.item.videoInfo != null)
                    ? 0 : 1;
            SeekBarController holder = SeekBarController.this;
            int retries = holder.retryCount;
            // One refetch per binding. For codes -9999, -9997 or -9959, or -9990 when the item has
            // no videoInfo, the first error raises retryCount from 0 to 1 and requests a fresh
            // video model; a second such error, or any other code, goes to the else branch.
            if (retryable != 0 && (retries < 1 ? 1 : 0) != 0) {
                holder.retryCount = retries + 1;
                FeedItem feedItem = holder.item;
                // A refetch needs a video id. Without one, the error view is shown and the current
                // watch is reported as over instead.
                if (feedItem != null && feedItem.videoInfo != null && feedItem.videoInfo.videoId != null) {
                    ApiClient.getInstance()
                            .requestVideoModel(holder.category, holder.item.videoInfo.videoId, new RewardFragment(holder));
                } else {
                    holder.errorView.showError(true);
                    holder.reportVideoOver();
                }
            } else {
                // On a final failure the error view is shown and an over report is sent, so the
                // watched time up to the error is still counted.
                holder.errorView.showError(true);
                SeekBarController.this.reportVideoOver();
            }
        }

        @Override
        public void onPrepared() {
            // Marking the video ready here keeps the delayed loading bar from appearing once the
            // player is prepared.
            SeekBarController.this.videoReady = true;
        }

        @Override
        public void onStart() {
            // The guide view is requested before the visibility check, so it is shown even for a
            // start that is stopped right below.
            DrawPageListener host = SeekBarController.this.host;
            if (host != null) {
                ((DrawPageListener) host).showGuideView();
            }
            SeekBarController holder = SeekBarController.this;
            // A start on an item that was never shown through pauseAndShowLineBar is stopped at
            // once and nothing is reported.
            if (!holder.isShown) {
                holder.playerView.stop();
                return;
            }
            DrawPageListener host2 = holder.host;
            if (host2 != null) {
                FeedItem feedItem = holder.item;
                ((DrawPageListener) host2).reportFirstDrawPlay(feedItem);
            }
            DPMusicLayout musicLayout = SeekBarController.this.musicLayout;
            if (musicLayout != null) {
                musicLayout.startRotate();
            }
            SeekBarController holder1 = SeekBarController.this;
            DrawPageListener host3 = holder1.host;
            // Without a host the play type defaults to "online_video". The cache reason comes from
            // the fragment only for "cache_video"; otherwise the literal text "null" is sent.
            String videoType;
            if (host3 != null) {
                FeedItem feedItem = holder1.item;
                videoType = ((DrawPageListener) host3).getVideoType(feedItem);
            } else {
                videoType = "online_video";
            }
            DrawPageListener host4;
            String refreshActive;
            if ("cache_video".equals(videoType) && (host4 = holder1.host) != null) {
                refreshActive = ((DrawPageListener) host4).fragment.refreshReason;
            } else {
                refreshActive = "null";
            }
            DrawPageListener host5 = holder1.host;
            // Root group id of the page's first item, or 0 without a host. Only a positive value
            // adds the root_id fields below.
            long rootGroupId = host5 != null ? ((DrawPageListener) host5).fragment.firstGroupId : 0L;
            Descriptor descriptor = holder1.descriptor;
            if (descriptor != null) {
                FeedItem feedItem = holder1.item;
                int drawType = holder1.drawType;
                int itemPosition = holder1.position;
                int sourceType = holder1.sourceType;
                int reported;
                // descriptor.enabled works as a once-per-play latch: a second onStart before the
                // next onPause or onBindAd reports nothing, and no event is sent when no item is
                // bound.
                if (feedItem == null || descriptor.enabled) {
                    reported = 0;
                } else {
                    descriptor.enabled = true;
                    String categoryName = ReportHelper.getCategoryName(drawType, sourceType);
                    String enterFrom = ReportHelper.getEnterFrom(feedItem, drawType, sourceType);
                    String listEntrance = ReportHelper.getListEntrance(drawType, sourceType);
                    // "video_play" is used only at position 0 when drawType is non-zero or the
                    // item came from the feed. For example, drawType 0 at position 0 with fromFeed
                    // false gives "video_play_draw", drawType 2 at position 0 gives "video_play",
                    // and any item at position 3 gives "video_play_draw".
                    String eventName = drawType != 0 && itemPosition == 0 || feedItem.fromFeed && itemPosition == 0
                            ? "video_play"
                            : "video_play_draw";
                    String scene = descriptor.name;
                    String category = descriptor.kind;
                    Map<String, Object> commonParams = descriptor.attributes;
                    OpenNewsEvent event = new OpenNewsEvent(scene, eventName, category, commonParams);
                    event.putString("category_server", feedItem.category);
                    event.putLong("group_id", feedItem.groupId);
                    event.putLong("item_id", feedItem.itemId);
                    event.putInt("group_source", feedItem.groupSource);
                    event.putString("category_name", categoryName);
                    event.putString("enter_from", enterFrom);
                    event.putString("position", "detail");
                    event.putString("list_entrance", listEntrance);
                    event.putString("scene_type", ReportHelper.getSceneType(drawType));
                    event.putString("component_type", ReportHelper.getComponentType(drawType));
                    event.putString("video_play_type", videoType);
                    event.putString("cache_play_reason", refreshActive);
                    // The root fields and the extra parameter are mutually exclusive: an item with
                    // hasExtraParam gets a ParamPair processor instead of root_id and
                    // impr_count_from_root_gid.
                    if (!feedItem.hasExtraParam && rootGroupId > 0L) {
                        event.putString("root_id", String.valueOf(rootGroupId));
                        event.putString("impr_count_from_root_gid", String.valueOf(feedItem.imprCount));
                    }
                    if (feedItem.hasExtraParam) {
                        JsonConverter[] params = new JsonConverter[1];
                        String paramKey = feedItem.extraParamKey;
                        int paramValue = feedItem.extraParamValue;
                        params[0] = new ParamPair(paramKey, paramValue);
                        event.addProcessors(params);
                    }
                    event.send();
                    reported = 1;
                }
                // The external listener, the probe and the luck listener are notified only when
                // the play event was actually sent in this call, so they follow the same
                // once-per-play rule.
                if (reported != 0) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("group_id", holder1.item.groupId);
                    map.put("category_name", ReportHelper.getCategoryName(holder1.drawType, holder1.sourceType));
                    map.put("extra", holder1.item.extra);
                    map.put("title", holder1.item.title);
                    map.put("content_type", holder1.item.getContentType());
                    MessageBuilder.putFromSource(holder1.item, map, "video_duration");
                    MessageBuilder.putFromSourceAlt(holder1.item, map, "video_size");
                    map.put("category", holder1.item.category);
                    ItemAuthor author = holder1.item.author;
                    if (author != null) {
                        map.put("author_name", author.name);
                    }
                    map.put("is_stick", holder1.item.sticky);
                    map.put("cover_list", holder1.item.coverList);
                    DPWidgetDrawParams drawParams = holder1.drawParams;
                    if (drawParams != null) {
                        IDPDrawListener mListener = drawParams.mListener;
                        if (mListener != null) {
                            mListener.onDPVideoPlay(map);
                            MessageBuilder.logMapError(map,
                                    new StringBuilder().append("onDPVideoPlay map = "), "DrawHolder", null);
                        }
                    }
                    DrawPageListener host6 = holder1.host;
                    if (host6 != null) {
                        // The probe host is set only while it exists, is not ready, and the page
                        // has not been marked completed by onComplete.
                        PageChangeHelper pageChangeHelper = ((DrawPageListener) host6).fragment.pageChangeHelper;
                        if (pageChangeHelper != null) {
                            ProbeHost probeHost = pageChangeHelper.listener;
                            if (probeHost != null && !probeHost.isReady() && !pageChangeHelper.completed) {
                                pageChangeHelper.listener.setHost("onVideoPlay");
                            }
                        }
                    }
                    // drawType 1 or 11 routes to drawLuckListener and every other type to
                    // luckListener; the complete, pause, continue and over paths use the same
                    // rule.
                    int type = holder1.drawType;
                    IDPLuckListener luckListener;
                    if (type != 1 && type != 11) {
                        luckListener = AppContextHolder.luckListener;
                    } else {
                        luckListener = AppContextHolder.drawLuckListener;
                    }
                    if (luckListener != null) {
                        luckListener.onDPVideoPlay(map);
                    }
                }
            }
            SeekBarController holder2 = SeekBarController.this;
            // Playback has started, so the pause flag is cleared, the video is marked ready, and
            // the loading bar is hidden before the cover fades out.
            holder2.isVideoPaused = false;
            holder2.videoReady = true;
            SeekBarController.this.lineBar.hide();
            SeekBarController.this.coverView.clearAnimation();
            SeekBarController holder3 = SeekBarController.this;
            // 延迟隐藏coverView
            if (holder3.coverFadeAnimation == null) {
                (holder3.coverFadeAnimation = new AlphaAnimation(1.0F, 0.0F)).setFillAfter(true);
                // The fade is created once per controller and reused. It takes 300 ms, and
                // fillAfter keeps the cover transparent after the last frame until the listener
                // hides it.
                holder3.coverFadeAnimation.setDuration(300L);
            }
            // Setting the listener on each start replaces the one from the previous start, so only
            // one end handler is attached to the shared animation.
            Animation fadeAnimation = holder3.coverFadeAnimation;
            fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The cover is set to GONE before the animation is cleared, so dropping the
                    // fill-after alpha does not show it again. onBindAd makes it visible for the
                    // next item.
                    SeekBarController.this.coverView.setVisibility(View.GONE);
                    SeekBarController.this.coverView.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationStart(Animation animation) {}
            });
            SeekBarController.this.coverView.startAnimation(fadeAnimation);
        }

        @Override
        public void onComplete() {
            // The end marker makes a later over report compute 100 percent and stops onProgress
            // from lowering or moving maxProgress.
            SeekBarController.this.maxProgress = 2147483647L;
            HashMap<String, Object> map = new HashMap<>();
            FeedItem feedItem = SeekBarController.this.item;
            // With no item bound the map stays empty, but the listeners below are still called
            // with it.
            if (feedItem != null) {
                map.put("group_id", feedItem.groupId);
                map.put("extra", SeekBarController.this.item.extra);
                SeekBarController holder = SeekBarController.this;
                if (holder.descriptor != null) {
                    map.put("category_name", ReportHelper.getCategoryName(holder.drawType, holder.sourceType));
                }
                map.put("title", SeekBarController.this.item.title);
                map.put("content_type", SeekBarController.this.item.getContentType());
                MessageBuilder.putFromSource(SeekBarController.this.item, map, "video_duration");
                MessageBuilder.putFromSourceAlt(SeekBarController.this.item, map, "video_size");
                map.put("category", SeekBarController.this.item.category);
                ItemAuthor author = SeekBarController.this.item.author;
                if (author != null) {
                    map.put("author_name", author.name);
                }
                map.put("is_stick", SeekBarController.this.item.sticky);
                map.put("cover_list", SeekBarController.this.item.coverList);
            }
            DPWidgetDrawParams drawParams = SeekBarController.this.drawParams;
            if (drawParams != null) {
                IDPDrawListener mListener = drawParams.mListener;
                if (mListener != null) {
                    mListener.onDPVideoCompletion(map);
                    MessageBuilder.logMapError(map,
                            new StringBuilder().append("onDPVideoCompletion map = "), "DrawHolder", null);
                }
            }
            // Marking the page completed stops onStart and the continue path from setting the
            // probe host again.
            DrawPageListener host = SeekBarController.this.host;
            if (host != null) {
                PageChangeHelper pageChangeHelper = ((DrawPageListener) host).fragment.pageChangeHelper;
                if (pageChangeHelper != null) {
                    pageChangeHelper.completed = true;
                    ProbeHost probeHost = pageChangeHelper.listener;
                    if (probeHost != null) {
                        probeHost.setProbeD("onVideoComplete");
                    }
                }
            }
            int type = SeekBarController.this.drawType;
            IDPLuckListener luckListener;
            if (type != 1 && type != 11) {
                luckListener = AppContextHolder.luckListener;
            } else {
                luckListener = AppContextHolder.drawLuckListener;
            }
            if (luckListener != null) {
                luckListener.onDPVideoCompletion(map);
            }
            // After completion the page scrolls to the next item, with false as the argument.
            DrawPageListener host1 = SeekBarController.this.host;
            if (host1 != null) {
                ((DrawPageListener) host1).scrollToNext(false);
            }
        }

        @Override
        public void onSizeChanged(int width, int height) {
            // The player's reported size goes to the same cover-view call that onBindAd makes with
            // the item's video dimensions.
            DPDrawCoverView cover = SeekBarController.this.coverView;
            if (cover != null) {
                cover.OOO0(width, height);
            }
        }

        @Override
        public void onInfo(int what, int extra) {
            String categoryName = "";
            // Only info codes -42 and -41 are handled here; every other code is ignored.
            if (what == -42) {
                SeekBarController holder = SeekBarController.this;
                Descriptor descriptor = holder.descriptor;
                if (descriptor != null) {
                    FeedItem feedItem = holder.item;
                    int drawType = holder.drawType;
                    int sourceType = holder.sourceType;
                    if (feedItem != null) {
                        String category1 = ReportHelper.getCategoryName(drawType, sourceType);
                        String enterFrom = ReportHelper.getEnterFrom(feedItem, drawType, sourceType);
                        String listEntrance = ReportHelper.getListEntrance(drawType, sourceType);
                        String scene = descriptor.name;
                        String category = descriptor.kind;
                        Map<String, Object> commonParams = descriptor.attributes;
                        OpenNewsEvent event = new OpenNewsEvent(scene, "shortvideo_pause", category, commonParams);
                        event.putString("category_server", feedItem.category);
                        event.putLong("group_id", feedItem.groupId);
                        event.putLong("item_id", feedItem.itemId);
                        event.putInt("group_source", feedItem.groupSource);
                        event.putString("category_name", category1);
                        event.putString("enter_from", enterFrom);
                        event.putString("position", "detail");
                        event.putString("list_entrance", listEntrance);
                        event.putString("scene_type", ReportHelper.getSceneType(drawType));
                        event.putString("component_type", ReportHelper.getComponentType(drawType));
                        event.send();
                    }
                    // category_name is filled only when a descriptor exists and otherwise stays
                    // the empty string set above.
                    categoryName = ReportHelper.getCategoryName(holder.drawType, holder.sourceType);
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("group_id", holder.item.groupId);
                map.put("category_name", categoryName);
                // duration is the player's current position at the pause, or 0 when there is no
                // player view.
                DPPlayerView player = holder.playerView;
                map.put("duration", player != null ? player.getCurrentPosition() : 0L);
                map.put("extra", holder.item.extra);
                map.put("title", holder.item.title);
                map.put("content_type", holder.item.getContentType());
                MessageBuilder.putFromSource(holder.item, map, "video_duration");
                MessageBuilder.putFromSourceAlt(holder.item, map, "video_size");
                map.put("category", holder.item.category);
                ItemAuthor author = holder.item.author;
                if (author != null) {
                    map.put("author_name", author.name);
                }
                map.put("is_stick", holder.item.sticky);
                map.put("cover_list", holder.item.coverList);
                DPWidgetDrawParams drawParams = holder.drawParams;
                if (drawParams != null) {
                    IDPDrawListener mListener = drawParams.mListener;
                    if (mListener != null && holder.item != null) {
                        mListener.onDPVideoPause(map);
                        MessageBuilder.logMapError(map,
                                new StringBuilder().append("onDPVideoPause map = "), "DrawHolder", null);
                    }
                }
                DrawPageListener host = holder.host;
                if (host != null) {
                    PageChangeHelper pageChangeHelper = ((DrawPageListener) host).fragment.pageChangeHelper;
                    if (pageChangeHelper != null) {
                        ProbeHost probeHost = pageChangeHelper.listener;
                        if (probeHost != null) {
                            probeHost.setProbeD("onVideoPause");
                        }
                    }
                }
                int type = holder.drawType;
                IDPLuckListener luckListener;
                if (type != 1 && type != 11) {
                    luckListener = AppContextHolder.luckListener;
                } else {
                    luckListener = AppContextHolder.drawLuckListener;
                }
                if (luckListener != null) {
                    luckListener.onDPVideoPause(map);
                }
                // A pause also closes the current watch: reportVideoOver sends the time since its
                // last report, and the flag set next lets a later -41 report a continue.
                holder.reportVideoOver();
                SeekBarController.this.isVideoPaused = true;
            } else if (what == -41) {
                SeekBarController holder = SeekBarController.this;
                // A continue is reported only if a -42 pause has been seen since onStart last
                // cleared isVideoPaused.
                if (holder.isVideoPaused) {
                    Descriptor descriptor = holder.descriptor;
                    if (descriptor != null) {
                        FeedItem feedItem = holder.item;
                        int drawType = holder.drawType;
                        int sourceType = holder.sourceType;
                        if (feedItem != null) {
                            String category1 = ReportHelper.getCategoryName(drawType, sourceType);
                            String enterFrom = ReportHelper.getEnterFrom(feedItem, drawType, sourceType);
                            String listEntrance = ReportHelper.getListEntrance(drawType, sourceType);
                            String scene = descriptor.name;
                            String category = descriptor.kind;
                            Map<String, Object> commonParams = descriptor.attributes;
                            OpenNewsEvent event = new OpenNewsEvent(scene, "shortvideo_continue", category, commonParams);
                            event.putString("category_server", feedItem.category);
                            event.putLong("group_id", feedItem.groupId);
                            event.putLong("item_id", feedItem.itemId);
                            event.putInt("group_source", feedItem.groupSource);
                            event.putString("category_name", category1);
                            event.putString("enter_from", enterFrom);
                            event.putString("position", "detail");
                            event.putString("list_entrance", listEntrance);
                            event.putString("scene_type", ReportHelper.getSceneType(drawType));
                            event.putString("component_type", ReportHelper.getComponentType(drawType));
                            event.send();
                        }
                        categoryName = ReportHelper.getCategoryName(holder.drawType, holder.sourceType);
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("group_id", holder.item.groupId);
                    map.put("category_name", categoryName);
                    map.put("extra", holder.item.extra);
                    map.put("title", holder.item.title);
                    map.put("content_type", holder.item.getContentType());
                    MessageBuilder.putFromSource(holder.item, map, "video_duration");
                    MessageBuilder.putFromSourceAlt(holder.item, map, "video_size");
                    map.put("category", holder.item.category);
                    ItemAuthor author = holder.item.author;
                    if (author != null) {
                        map.put("author_name", author.name);
                    }
                    map.put("is_stick", holder.item.sticky);
                    map.put("cover_list", holder.item.coverList);
                    DPWidgetDrawParams drawParams = holder.drawParams;
                    if (drawParams != null) {
                        IDPDrawListener mListener = drawParams.mListener;
                        if (mListener != null && holder.item != null) {
                            mListener.onDPVideoContinue(map);
                            MessageBuilder.logMapError(map,
                                    new StringBuilder().append("onDPVideoContinue map = "), "DrawHolder", null);
                        }
                    }
                    DrawPageListener host = holder.host;
                    if (host != null) {
                        PageChangeHelper pageChangeHelper = ((DrawPageListener) host).fragment.pageChangeHelper;
                        if (pageChangeHelper != null) {
                            ProbeHost probeHost = pageChangeHelper.listener;
                            if (probeHost != null && !probeHost.isReady() && !pageChangeHelper.completed) {
                                pageChangeHelper.listener.setHost("onVideoPlay");
                            }
                        }
                    }
                    int type = holder.drawType;
                    IDPLuckListener luckListener;
                    if (type != 1 && type != 11) {
                        luckListener = AppContextHolder.luckListener;
                    } else {
                        luckListener = AppContextHolder.drawLuckListener;
                    }
                    if (luckListener != null) {
                        luckListener.onDPVideoContinue(map);
                    }
                }
            }
        }

        @Override
        public void onProgress(long progress) {
            SeekBarController holder = SeekBarController.this;
            // maxProgress only moves forward and never after onComplete has stored the end marker.
            long max = holder.maxProgress;
            if (max < progress && max != 2147483647L) {
                holder.maxProgress = progress;
            }
            DPDrawSeekLayout seek = holder.seekLayout;
            if (seek != null) {
                // The seek bar takes the position cut to an int, matching the maximum of
                // getImageHeight() * 1000 set in onBindAd.
                seek.setProgress(Long.valueOf(progress).intValue());
            }
            // While isPaused (set in onResume) or locked holds, every progress tick repeats the
            // check and player call from onResume whenever isPlaying reports true.
            if (SeekBarController.this.isPaused) {
                DPPlayerView player = SeekBarController.this.playerView;
                if (player != null && player.isPlaying()) {
                    SeekBarController.this.playerView.pause();
                }
            }
            SeekBarController holder1 = SeekBarController.this;
            if (holder1.locked) {
                DPPlayerView player = holder1.playerView;
                if (player != null && player.isPlaying()) {
                    SeekBarController.this.playerView.pause();
                }
            }
            SeekBarController holder2 = SeekBarController.this;
            // Each tick re-runs both percentage checks while reportDone is false; each check
            // latches its own flag, so the ad action in it runs once per binding.
            if (!holder2.reportDone) {
                SeekBarController.checkInterstitialProgress(holder2, false);
                SeekBarController.checkFeedAdProgress(SeekBarController.this, false);
            }
        }
    };
    /**
     * Scene name for the descriptor. An empty value passed to the constructor is replaced by
     * drawParams.mScene, or by "" when there are no drawParams.
     */
    public String sceneName;
    /**
     * Category passed to the descriptor, to the video-model refetch after an error, and to the
     * digg and undigg item actions.
     */
    public String category;
    /**
     * Source type used with drawType to derive category name, enter_from and list entrance for
     * reports.
     */
    public int sourceType;
    /**
     * Page callback. It may be null, and every use below checks it first.
     */
    public DrawPageListener host;
    /**
     * Optional widget parameters. When present they supply the scene fallback, seek bar style,
     * bottom offset, search margins and the external draw listener.
     */
    public DPWidgetDrawParams drawParams;
    /**
     * Ad configuration used for the feed ad load in onBindAd.
     */
    public TabConfig tabConfig;
    /**
     * Ad configuration used for the interstitial load in onBindAd.
     */
    public TabConfig fallbackTab;
    /**
     * Common report parameters passed to the descriptor and, cast to Serializable, to the author
     * page intent.
     */
    public Map<String, Object> extras;

    /**
     * Stores the configuration and prepares the descriptor once. onBindAd configures it again with
     * the same values for each item.
     */
    public SeekBarController(int type, DrawPageListener drawPageListener, DPWidgetDrawParams dPWidgetDrawParams,
                             int sourceType, String str, String str2, TabConfig adConfig, TabConfig tabConfig2,
                             TabConfig tabConfig3, Map<String, Object> extras) {
        this.drawType = type;
        this.sceneName = str;
        category = str2;
        this.sourceType = sourceType;
        host = drawPageListener;
        drawParams = dPWidgetDrawParams;
        tabConfig = tabConfig2;
        fallbackTab = tabConfig3;
        this.extras = extras;
        // The scene fallback runs before descriptor.configure, so the descriptor receives the
        // resolved name rather than an empty one.
        if (TextUtils.isEmpty(str)) {
            DPWidgetDrawParams params = this.drawParams;
            this.sceneName = params == null ? "" : params.mScene;
        }
        descriptor.configure(this.sceneName, category, extras);
    }

    /**
     * Hiding removes both the control layout and the play icon, but showing restores only the
     * control layout and leaves the play icon as it was.
     */
    public static void setControlHidden(SeekBarController holder, boolean hidden) {
        if (hidden) {
            holder.controlLayout.setVisibility(View.GONE);
            holder.playView.setVisibility(View.GONE);
        } else {
            holder.controlLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only runs when an external listener and an item are present. category_name is added only
     * when a descriptor exists, and the map is logged at debug level.
     */
    public static void notifyClickLike(SeekBarController holder, boolean isLike) {
        DPWidgetDrawParams params = holder.drawParams;
        if (params != null && params.mListener != null && holder.item != null) {
            HashMap map = new HashMap<>();
            map.put("group_id", holder.item.groupId);
            if (holder.descriptor != null) {
                map.put("category_name", ReportHelper.getCategoryName(holder.drawType, holder.sourceType));
            }
            holder.drawParams.mListener.onDPClickLike(isLike, map);
            Logger2.logDebug("DrawHolder",
                    "onDPClickLike isLike = " + isLike + ", map = " + map.toString(), null);
        }
    }

    /**
     * Attaches the interstitial once playback passes the configured percentage; a threshold of 0
     * or less disables this path, and onPause attaches right away when the threshold is exactly 0.
     */
    public static void checkInterstitialProgress(SeekBarController holder, boolean forcePause) {
        if (!holder.playReported && holder.playerView != null
                && FeedManager.getInstance().config.interstitialAdProgress > 0) {
            DPPlayerView player = holder.playerView;
            long zero = 0L;
            long videoDuration;
            if (player != null) {
                videoDuration = player.getDuration();
            } else {
                videoDuration = 0L;
            }
            long currentDuration = holder.seekLayout.getProgress();
            // Integer percent of the seek progress over the player duration, and 0 when the
            // duration is 0. For example, progress 6000 of duration 20000 gives 30, which meets a
            // threshold of 30 but not one of 31.
            if ((videoDuration != 0L ? currentDuration * 100L / videoDuration : zero)
                    >= FeedManager.getInstance().config.interstitialAdProgress) {
                holder.playReported = true;
                holder.attachInterstitial();
            }
        }
    }

    /**
     * Same once-only check as for the interstitial, using feedAdProgress and showFeedAd; with a
     * threshold of exactly 0, onPause shows the ad instead.
     */
    public static void checkFeedAdProgress(SeekBarController holder, boolean forcePause) {
        if (!holder.feedReported && holder.playerView != null
                && FeedManager.getInstance().config.feedAdProgress > 0) {
            DPPlayerView player = holder.playerView;
            long zero = 0L;
            long videoDuration;
            if (player != null) {
                videoDuration = player.getDuration();
            } else {
                videoDuration = 0L;
            }
            long currentDuration = holder.seekLayout.getProgress();
            // Example: progress 4999 of 10000 gives 49 by integer division, so a threshold of 50
            // waits for one more point.
            if ((videoDuration != 0L ? currentDuration * 100L / videoDuration : zero)
                    >= FeedManager.getInstance().config.feedAdProgress) {
                holder.feedReported = true;
                holder.showFeedAd();
            }
        }
    }

    /**
     * Flips the item's like state and count, tells the server at most once per direction per group
     * id, broadcasts the new state and sends an rt_like or rt_unlike event.
     */
    public static void toggleLike(SeekBarController holder) {
        FeedItem feedItem = holder.item;
        boolean liked = feedItem.isLiked;
        boolean isLiked = false;
        // The item counts as liked when either its own flag or LikeStatusCache says so, so a like
        // recorded by another controller makes this tap an unlike.
        if (!liked && !LikeStatusCache.getInstance().isLiked(feedItem.groupId)) {
            long groupId = holder.item.groupId;
            LikeStatusCache.getInstance().like(groupId);
            FeedItem current = holder.item;
            current.isLiked = true;
            // The count is changed locally and shown at once, whether or not the server call below
            // happens.
            int likeCount = ++current.likeCount;
            holder.likeCountView.setText(TextUtil.formatCount(likeCount, 2));
            long reportGroupId = holder.item.groupId;
            LikeStatusCache cache = LikeStatusCache.getInstance();
            Boolean reported;
            int alreadyReported;
            // The server is told only once per group id: the lookup key is the group id after an
            // empty prefix for likes and after "un" for unlikes. Group ids of 0 or less are never
            // marked, so for them the action is sent on every tap.
            if (reportGroupId > 0L && (reported = cache.reportedMap.get("" + reportGroupId)) != null && reported) {
                alreadyReported = 1;
            } else {
                alreadyReported = 0;
            }
            // 刚点赞成功立即本地，通知服务端
            if (alreadyReported == 0) {
                long markGroupId = holder.item.groupId;
                LikeStatusCache markCache = LikeStatusCache.getInstance();
                if (markGroupId > 0L) {
                    markCache.reportedMap.put(MessageBuilder.concat("", markGroupId), Boolean.TRUE);
                }
                ApiClient.getInstance();
                String category = holder.category;
                long actionGroupId = holder.item.groupId;
                // The "digg" action goes out only on the first like of this group id; later likes
                // change only local state.
                FeedApi.sendItemAction(category, "digg", actionGroupId, null);
            }
        } else {
            long groupId = holder.item.groupId;
            LikeStatusCache.getInstance().unlike(groupId);
            FeedItem current = holder.item;
            current.isLiked = false;
            int likeCount = --current.likeCount;
            holder.likeCountView.setText(TextUtil.formatCount(likeCount, 2));
            long reportGroupId = holder.item.groupId;
            LikeStatusCache cache = LikeStatusCache.getInstance();
            Boolean reported;
            int alreadyReported;
            // Mirror of the like path: a repeated unlike of the same group id changes only local
            // state and the count.
            if (reportGroupId > 0L && (reported = cache.reportedMap.get("un" + reportGroupId)) != null && reported) {
                alreadyReported = 1;
            } else {
                alreadyReported = 0;
            }
            if (alreadyReported == 0) {
                long markGroupId = holder.item.groupId;
                LikeStatusCache markCache = LikeStatusCache.getInstance();
                if (markGroupId > 0L) {
                    markCache.reportedMap.put(MessageBuilder.concat("un", markGroupId), Boolean.TRUE);
                }
                ApiClient.getInstance();
                String category = holder.category;
                long actionGroupId = holder.item.groupId;
                FeedApi.sendItemAction(category, "undigg", actionGroupId, null);
            }
        }
        FeedItem updated = holder.item;
        // The reported state is read again after the change and combines the item flag with the
        // cache, so the broadcast and the event agree with what onBindAd would show.
        if (updated.isLiked || LikeStatusCache.getInstance().isLiked(updated.groupId)) {
            isLiked = true;
        }
        // Group id, liked state and count are packed into the fields that eventSubscriber reads,
        // then enqueued.
        MixedValue like = new MixedValue();
        FeedItem source = holder.item;
        like.timestamp = source.groupId;
        like.flag = isLiked;
        like.count = source.likeCount;
        like.enqueue();
        Descriptor descriptor = holder.descriptor;
        FeedItem feedItem1 = holder.item;
        int drawType = holder.drawType;
        int sourceType = holder.sourceType;
        if (feedItem1 != null) {
            String categoryName = ReportHelper.getCategoryName(drawType, sourceType);
            String enterFrom = ReportHelper.getEnterFrom(feedItem1, drawType, sourceType);
            String listEntrance = ReportHelper.getListEntrance(drawType, sourceType);
            String scene = descriptor.name;
            // The event name follows the final liked state, not the branch taken above.
            String eventName = isLiked ? "rt_like" : "rt_unlike";
            String category = descriptor.kind;
            Map<String, Object> commonParams = descriptor.attributes;
            OpenNewsEvent event = new OpenNewsEvent(scene, eventName, category, commonParams);
            event.putString("category_server", feedItem1.category);
            event.putLong("group_id", feedItem1.groupId);
            event.putLong("item_id", feedItem1.itemId);
            event.putInt("group_source", feedItem1.groupSource);
            event.putString("category_name", categoryName);
            event.putString("position", "detail");
            event.putString("enter_from", enterFrom);
            event.putString("list_entrance", listEntrance);
            event.putString("scene_type", ReportHelper.getSceneType(drawType));
            event.putString("component_type", ReportHelper.getComponentType(drawType));
            event.send();
        }
    }

    /**
     * Does nothing without a view or when the author page is disabled. For drawType 2 with an
     * Activity context the tap closes that activity instead of opening the author page.
     */
    public static void openAuthorPage(SeekBarController holder, View view, FeedItem feedItem) {
        if (view != null && FeedManager.getInstance().isAuthorPageEnabled()) {
            if (holder.drawType == 2 && view.getContext() instanceof Activity) {
                ((Activity) view.getContext()).finish();
            } else {
                String url = feedItem.author.url;
                DPWidgetDrawParams params = holder.drawParams;
                String adCodeId = params != null ? params.mAdCodeId : null;
                String scene = params != null ? params.mScene : null;
                IDPDrawListener listener = params != null ? params.mListener : null;
                // Without drawParams, the code id, scene and listener are null and the report top
                // padding falls back to 64.
                float reportTopPadding = params != null ? params.mReportTopPadding : 64.0F;
                Map<String, Object> map = holder.extras;
                // The item and listener reach the author activity through its static fields, while
                // the rest travels as intent extras.
                DPAuthorActivity.item = feedItem;
                DPAuthorActivity.listener = listener;
                Intent intent = new Intent(AppContextHolder.context, DPAuthorActivity.class);
                // Intent.FLAG_ACTIVITY_NEW_TASK is needed to start an activity
                // from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("key_url", url);
                intent.putExtra("key_ad_code_id", adCodeId);
                intent.putExtra("key_third_scene", scene);
                intent.putExtra("key_report_top_padding", reportTopPadding);
                // extras must be a Serializable map or null, since it is cast before being put
                // into the intent.
                intent.putExtra("key_common_params", (Serializable) map);
                AppContextHolder.context.startActivity(intent);
            }
        }
    }

    /**
     * Ends the current item: playback stops, the watch so far is reported as over, the feed ad is
     * paused, the threshold latches reset, and any attached interstitial view is removed.
     */
    @Override
    public void onRecycle() {
        isShown = false;
        playerView.stop();
        playView.clearAnimation();
        coverView.clearAnimation();
        // The over report runs after the stop, so the player values it reads are final for this
        // item.
        reportVideoOver();
        AdCard feedAd = this.feedAd;
        if (feedAd != null) {
            feedAd.pause();
        }
        feedReported = false;
        playReported = false;
        reportDone = false;
        FrameLayout adContainer = this.adContainer;
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

    /**
     * Puts the loaded interstitial's view into the ad container only when the container is empty,
     * neither the item nor the ad's video controller is an ad item, and the controller belongs to
     * the same group id as the current item.
     */
    public final void attachInterstitial() {
        if (interstitialAd != null) {
            FrameLayout adContainer = this.adContainer;
            if (adContainer != null && adContainer.getChildCount() == 0 && !item.isAdItem() && interstitialAd.getVideoController() != null
                    && interstitialAd.getVideoController().groupId == item.groupId && !interstitialAd.getVideoController().isAdItem()) {
                View adView = interstitialAd.getView();
                // A view that already has a parent cannot be added to another ViewGroup without an
                // exception, so a view still attached elsewhere is skipped.
                if (adView != null && adView.getParent() == null) {
                    this.adContainer.removeAllViews();
                    this.adContainer.addView(adView);
                }
            }
        }
    }

    /**
     * Layout resource that the list inflates for each page item.
     */
    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_item_draw_video;
    }

    /**
     * Marks the item hidden and paused and pauses the player if it is playing. isPaused then makes
     * onProgress keep pausing until onVisibleResume clears it.
     */
    @Override
    public void onResume() {
        isShown = false;
        isPaused = true;
        DPPlayerView player = playerView;
        if (player != null && player.isPlaying()) {
            playerView.pause();
            playView.clearAnimation();
            coverView.clearAnimation();
        }
    }

    /**
     * Starts this item: marks it shown, hides the play icon and error view, and starts the player.
     * A loading bar appears only if no ready signal has arrived 300 ms later.
     */
    public final void pauseAndShowLineBar() {
        isShown = true;
        playView.clearAnimation();
        playView.setVisibility(View.GONE);
        errorView.showError(false);
        playerView.start();
        // 延迟展示 lineBar
        lineBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If onPrepared or onStart has set videoReady within the delay, the bar is never
                // shown.
                if (!SeekBarController.this.videoReady) {
                    DPDrawLineBar bar = SeekBarController.this.lineBar;
                    if (bar.getVisibility() != View.VISIBLE) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    // The loop animator is created once: it runs from 0 to 200 over 600 ms and
                    // repeats without end, since -1 is ValueAnimator.INFINITE.
                    if (bar.loopAnimator == null) {
                        (bar.loopAnimator = ValueAnimator.ofInt(0, 200)).setDuration(600L);
                        bar.loopAnimator.setRepeatCount(-1);
                        bar.loopAnimator.addUpdateListener(bar.updateListener);
                    }
                    // The fade-in is created once and runs alpha 0 to 1 over 300 ms on the bar's
                    // fade target.
                    if (bar.fadeInAnimator == null) {
                        (bar.fadeInAnimator = ObjectAnimator.ofFloat(bar.fadeTarget, "alpha",
                                new float[]{0.0F, 1.0F})).setDuration(300L);
                        bar.startLoopAfterFadeIn();
                    }
                    // A running fade-out is cancelled and the fade-in restarts; otherwise the
                    // fade-in starts only if neither it nor the loop is already running, so
                    // repeated calls do not restart a visible bar.
                    ObjectAnimator hideAnimator = bar.fadeOutAnimator;
                    if (hideAnimator != null && hideAnimator.isRunning()) {
                        bar.fadeOutAnimator.cancel();
                        bar.startLoopAfterFadeIn();
                        bar.fadeInAnimator.start();
                    } else if (!bar.fadeInAnimator.isRunning() && !bar.loopAnimator.isRunning()) {
                        bar.startLoopAfterFadeIn();
                        bar.fadeInAnimator.start();
                    }
                }
            }
        }, 300L);
    }

    // group source 171 marks ringtone items
    public final boolean isRingtoneType() {
        return item.groupSource == 171;
    }

    /**
     * Called when the item becomes the current page. Clearing descriptor.enabled first lets the
     * next onStart send a fresh play event, and playback is then started.
     */
    @Override
    public void onPause() {
        this.descriptor.enabled = false;
        pauseAndShowLineBar();
        // Ringtone items (group source 171) also report that the ringtone video was shown.
        if (isRingtoneType()) {
            Descriptor descriptor = this.descriptor;
            FeedItem feedItem = item;
            if (feedItem != null) {
                String scene = descriptor.name;
                String category = descriptor.kind;
                Map<String, Object> commonParams = descriptor.attributes;
                OpenNewsEvent event = new OpenNewsEvent(scene, "ringtone_video_show", category, commonParams);
                event.putString("category_server", feedItem.category);
                event.putLong("group_id", feedItem.groupId);
                event.putLong("item_id", feedItem.itemId);
                event.putInt("group_source", feedItem.groupSource);
                event.send();
            }
        }
        // Author and description are made visible again, since other code may hide them.
        TextView authorView = this.authorView;
        if (authorView != null) {
            authorView.setVisibility(View.VISIBLE);
        }
        TextView descView = this.descView;
        if (descView != null) {
            descView.setVisibility(View.VISIBLE);
        }
        // 非自动加载广告，单独在onPause申请广告
        if (FeedManager.getInstance().config.feedAdProgress == 0) {
            showFeedAd();
        }
        // An interstitial threshold of exactly 0 attaches the interstitial as soon as the item is
        // shown, instead of waiting for progress.
        if (FeedManager.getInstance().config.interstitialAdProgress == 0) {
            attachInterstitial();
        }
    }

    /**
     * Resets the per-item counters and flags and resolves every child view by id. It must run
     * before onBindAd and any other method that reads the view fields, which stay null until then.
     */
    @Override
    public void bindView(Object o, int position, View view) {
        FeedItem feedItem = (FeedItem) o;
        // lastWatchedDuration and the descriptor are not reset here; onBindAd does that.
        retryCount = 0;
        this.position = position;
        maxProgress = 0L;
        item = feedItem;
        videoReady = false;
        isShown = false;
        errorView = (DPErrorView) view.findViewById(R.id.ttdp_draw_item_error);
        playerView = (DPPlayerView) view.findViewById(R.id.ttdp_draw_item_player);
        controlLayout = (RelativeLayout) view.findViewById(R.id.ttdp_draw_item_control_layout);
        lineBar = (DPDrawLineBar) view.findViewById(R.id.ttdp_draw_item_line_bar);
        playView = (ImageView) view.findViewById(R.id.ttdp_draw_item_play);
        coverView = (DPDrawCoverView) view.findViewById(R.id.ttdp_draw_item_cover);
        avatarView = (DPCircleImage) view.findViewById(R.id.ttdp_draw_item_avatar);
        authorView = (TextView) view.findViewById(R.id.ttdp_draw_item_name);
        commentIconView = (ImageView) view.findViewById(R.id.ttdp_draw_item_comment_icon);
        commentView = (TextView) view.findViewById(R.id.ttdp_draw_item_comment);
        shareIconView = (ImageView) view.findViewById(R.id.ttdp_draw_item_share_icon);
        shareView = (TextView) view.findViewById(R.id.ttdp_draw_item_share);
        likeButton = (DPLikeButton) view.findViewById(R.id.ttdp_draw_item_like_button);
        likeCountView = (TextView) view.findViewById(R.id.ttdp_draw_item_like);
        descView = (TextView) view.findViewById(R.id.ttdp_draw_item_desc);
        copyLinkView = view.findViewById(R.id.ttdp_draw_copy_link);
        seekLayout = (DPDrawSeekLayout) view.findViewById(R.id.ttdp_draw_item_seek_layout);
        musicLayout = (DPMusicLayout) view.findViewById(R.id.ttdp_draw_item_music_layout);
        musicNameView = (DPMarqueeView) view.findViewById(R.id.ttdp_draw_item_music_name);
        musicNameLayout = (LinearLayout) view.findViewById(R.id.ttdp_draw_item_music_name_layout);
        ringtoneView = (TextView) view.findViewById(R.id.ttdp_draw_item_ringtone);
        ringtoneIconView = (ImageView) view.findViewById(R.id.ttdp_draw_item_ringtone_icon);
        ringtoneTitleView = (DPDrawRingtoneView) view.findViewById(R.id.ttdp_draw_item_ringtone_title);
        likeAnimLayout = (DPLikeAnimLayout) view.findViewById(R.id.ttdp_draw_item_like_anim_layout);
        searchLayout = (LinearLayout) view.findViewById(R.id.ttdp_search_layout);
        searchWordsView = (TextView) view.findViewById(R.id.ttdp_search_words);
        adContainer = (FrameLayout) view.findViewById(R.id.ttdp_draw_item_ad_interstitial);
        topLeftContainer = (LinearLayout) view.findViewById(R.id.ttdp_top_left_container);
        liveIconView = (ImageView) view.findViewById(R.id.ttdp_enter_live_icon);
        // The seek bar style comes from drawParams when present, and the touch listener is
        // installed on every bind.
        DPWidgetDrawParams params = this.drawParams;
        if (params != null) {
            seekLayout.setSeekBarStyle(params.mProgressBarStyle);
        }
        seekLayout.setSeekBarChangeListener(new SeekBarTouchListener(this));
    }

    /**
     * Undoes onResume. It acts only after onResume has set isPaused and only when a player view
     * exists.
     */
    @Override
    public void onVisibleResume() {
        if (isPaused && playerView != null) {
            isPaused = false;
            // A locked item stays paused, but the pause flag is still cleared and the music
            // animations restart.
            if (!locked) {
                pauseAndShowLineBar();
            }
            // The music name scrolls only for items with music, while the music disc rotates
            // either way.
            if (item.hasMusic()) {
                musicNameView.startScroll();
            }
            musicLayout.startRotate();
        }
    }

    /**
     * Sends one over report for the watch since the previous report, with its duration and the
     * furthest percentage reached, when a play event has been sent for this play.
     */
    public final void reportVideoOver() {
        // maxProgress is first raised to the current position, so progress since the last tick
        // counts toward the percentage.
        if (maxProgress < playerView.getCurrentPosition() && maxProgress != 2147483647L) {
            maxProgress = playerView.getCurrentPosition();
        }
        DPPlayerView player = playerView;
        long rootGroupId = 0L;
        long totalDuration;
        if (player != null) {
            totalDuration = player.getDuration();
        } else {
            totalDuration = 0L;
        }
        DPPlayerView player1 = playerView;
        long watchedDuration;
        if (player1 != null) {
            watchedDuration = player1.getWatchedDuration();
        } else {
            watchedDuration = 0L;
        }
        long lastWatched = lastWatchedDuration;
        long duration;
        // With a previous report, only the new watched time is sent. For example, watched totals
        // of 8000 and then 12000 send 8000 and then 4000; a watched value of 0 sends 0.
        if (lastWatched > -1L && watchedDuration > 0L) {
            duration = watchedDuration - lastWatched;
        } else {
            duration = watchedDuration;
        }
        // Storing the total here makes the next report count from this point.
        lastWatchedDuration = watchedDuration;
        // With no known total duration, both the duration and the percentage go out as 0.
        if (totalDuration == 0L) {
            duration = 0L;
        }
        // Example: maxProgress 15000 of 20000 gives 75. After onComplete the end marker yields far
        // more than 100, and the clamp sends 100.
        int per = Math.min(Float.valueOf((totalDuration == 0L ? 0.0F : (float) maxProgress / totalDuration) * 100.0F).intValue(), 100);
        DrawPageListener host = this.host;
        String videoType;
        if (host != null) {
            FeedItem feedItem = item;
            videoType = ((DrawPageListener) host).getVideoType(feedItem);
        } else {
            videoType = "online_video";
        }
        DrawPageListener host1;
        String refreshActive;
        if ("cache_video".equals(videoType) && (host1 = this.host) != null) {
            refreshActive = ((DrawPageListener) host1).fragment.refreshReason;
        } else {
            refreshActive = "null";
        }
        DrawPageListener host2 = this.host;
        if (host2 != null) {
            rootGroupId = ((DrawPageListener) host2).fragment.firstGroupId;
        }
        Descriptor descriptor = this.descriptor;
        if (descriptor != null) {
            FeedItem feedItem = item;
            int drawType = this.drawType;
            int itemPosition = position;
            int sourceType = this.sourceType;
            int reported = 0;
            // descriptor.enabled is not cleared here, so a pause report followed by a recycle in
            // the same play sends two over events, each with its own duration.
            if (feedItem != null && descriptor.enabled) {
                String categoryName = ReportHelper.getCategoryName(drawType, sourceType);
                String enterFrom = ReportHelper.getEnterFrom(feedItem, drawType, sourceType);
                String listEntrance = ReportHelper.getListEntrance(drawType, sourceType);
                String eventName;
                // This is the exact negation of the condition onStart uses, so "video_over" pairs
                // with "video_play" and "video_over_draw" with "video_play_draw".
                if ((drawType == 0 || itemPosition != 0) && (!feedItem.fromFeed || itemPosition != 0)) {
                    eventName = "video_over_draw";
                } else {
                    eventName = "video_over";
                }
                String scene = descriptor.name;
                String category = descriptor.kind;
                Map<String, Object> commonParams = descriptor.attributes;
                OpenNewsEvent event = new OpenNewsEvent(scene, eventName, category, commonParams);
                event.putString("category_server", feedItem.category);
                event.putLong("group_id", feedItem.groupId);
                event.putLong("item_id", feedItem.itemId);
                event.putInt("group_source", feedItem.groupSource);
                event.putString("category_name", categoryName);
                event.putString("enter_from", enterFrom);
                event.putString("position", "detail");
                event.putLong("duration", duration);
                event.putLong("percent", per);
                event.putString("list_entrance", listEntrance);
                event.putString("scene_type", ReportHelper.getSceneType(drawType));
                event.putString("component_type", ReportHelper.getComponentType(drawType));
                event.putString("video_play_type", videoType);
                event.putString("cache_play_reason", refreshActive);
                if (!feedItem.hasExtraParam && rootGroupId > 0L) {
                    event.putString("root_id", String.valueOf(rootGroupId));
                    event.putString("impr_count_from_root_gid", String.valueOf(feedItem.imprCount));
                }
                if (feedItem.hasExtraParam) {
                    JsonConverter[] params = new JsonConverter[1];
                    String paramKey = feedItem.extraParamKey;
                    int paramValue = feedItem.extraParamValue;
                    params[0] = new ParamPair(paramKey, paramValue);
                    event.addProcessors(params);
                }
                event.send();
                reported = 1;
            }
            // As in onStart, the listeners are notified only when the event was sent, and the map
            // also carries percent and duration.
            if (reported != 0) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("group_id", item.groupId);
                map.put("percent", per);
                map.put("duration", duration);
                map.put("category_name", ReportHelper.getCategoryName(this.drawType, this.sourceType));
                map.put("extra", item.extra);
                map.put("title", item.title);
                map.put("content_type", item.getContentType());
                MessageBuilder.putFromSource(item, map, "video_duration");
                MessageBuilder.putFromSourceAlt(item, map, "video_size");
                map.put("category", item.category);
                ItemAuthor author = item.author;
                if (author != null) {
                    map.put("author_name", author.name);
                }
                map.put("is_stick", item.sticky);
                map.put("cover_list", item.coverList);
                DPWidgetDrawParams drawParams = this.drawParams;
                if (drawParams != null) {
                    IDPDrawListener mListener = drawParams.mListener;
                    if (mListener != null) {
                        mListener.onDPVideoOver(map);
                        MessageBuilder.logMapError(map, new StringBuilder().append("onDPVideoOver map = "),
                                "DrawHolder", null);
                    }
                }
                DrawPageListener host3 = this.host;
                if (host3 != null) {
                    PageChangeHelper pageChangeHelper = ((DrawPageListener) host3).fragment.pageChangeHelper;
                    if (pageChangeHelper != null) {
                        ProbeHost probeHost = pageChangeHelper.listener;
                        if (probeHost != null) {
                            probeHost.setProbeD("onVideoOver");
                        }
                    }
                }
                int type = this.drawType;
                IDPLuckListener luckListener;
                if (type != 1 && type != 11) {
                    luckListener = AppContextHolder.luckListener;
                } else {
                    luckListener = AppContextHolder.drawLuckListener;
                }
                if (luckListener != null) {
                    luckListener.onDPVideoOver(map);
                }
            }
        }
    }

    /**
     * Full teardown. It unsubscribes from like events, detaches and releases the player, releases
     * both ads, stops every animation, and clears images so the item holds no loaded drawables.
     */
    @Override
    public void release() {
        // The subscriber is removed straight from the bus list, and any error from that removal is
        // swallowed so the rest of the teardown still runs.
        EventBus bus = EventBus.getInstance();
        EventSubscriber subscriber = eventSubscriber;
        try {
            bus.subscribers.remove(subscriber);
        } catch (Throwable e) {}
        // The listener is removed before release, so callbacks fired during release do not reach
        // this controller.
        DPPlayerView player = playerView;
        if (player != null) {
            player.setVideoListener(null);
            playerView.release();
        }
        // The ads are nulled after release, so a later showFeedAd or attachInterstitial does
        // nothing until onBindAd loads new ones.
        AdCard feedAd = this.feedAd;
        if (feedAd != null) {
            feedAd.release();
            this.feedAd = null;
        }
        AdCard interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.release();
            this.interstitialAd = null;
        }
        DPLikeButton button = likeButton;
        if (button != null) {
            button.updateImage();
        }
        FrameLayout adContainer = this.adContainer;
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        ImageView play = playView;
        if (play != null) {
            play.clearAnimation();
            playView.setVisibility(View.GONE);
        }
        ImageView cover = coverView;
        if (cover != null) {
            cover.clearAnimation();
            coverView.setVisibility(View.GONE);
            coverView.setImageDrawable(null);
        }
        DPCircleImage avatar = avatarView;
        if (avatar != null) {
            avatar.setImageDrawable(null);
        }
        DPMusicLayout musicLayout = this.musicLayout;
        if (musicLayout != null) {
            musicLayout.stopRotate();
            if (this.musicLayout.getIconView() != null) {
                this.musicLayout.getIconView().setImageDrawable(null);
            }
        }
        DPMarqueeView musicNameView = this.musicNameView;
        if (musicNameView != null) {
            musicNameView.stopScroll();
        }
        // Listeners are removed before each cancel, because cancelling an animator notifies its
        // listeners, and those could otherwise restart or change the bar during teardown.
        DPDrawLineBar bar = lineBar;
        if (bar != null) {
            ValueAnimator valueAnimator = bar.loopAnimator;
            if (valueAnimator != null) {
                valueAnimator.removeAllUpdateListeners();
                bar.loopAnimator.cancel();
            }
            ObjectAnimator showAnimator = bar.fadeInAnimator;
            if (showAnimator != null) {
                showAnimator.removeAllListeners();
                bar.fadeInAnimator.cancel();
            }
            ObjectAnimator hideAnimator = bar.fadeOutAnimator;
            if (hideAnimator != null) {
                hideAnimator.removeAllListeners();
                bar.fadeOutAnimator.cancel();
            }
        }
        // Pending like-animation messages are dropped along with the views, so no posted work runs
        // after release.
        DPLikeAnimLayout likeAnimLayout = this.likeAnimLayout;
        if (likeAnimLayout != null) {
            likeAnimLayout.clearAnimation();
            likeAnimLayout.removeAllViews();
            LikeEventHandler eventHandler = likeAnimLayout.eventHandler;
            if (eventHandler != null) {
                Handler handler = eventHandler.handler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    }

    /**
     * Binds one FeedItem: resets per-item state, releases the previous ads, fills every view from
     * the item and config, wires listeners and the player, and starts ad loads.
     */
    @Override
    public void onBindAd(boolean fromResume, Object o, int position, View view) {
        FeedItem feedItem = (FeedItem) o;
        // Registration happens on every bind, and release is where the subscriber is removed.
        EventBus.getInstance().register(eventSubscriber);
        if (fromResume) {
            playerView.showControls();
        }
        retryCount = 0;
        this.position = position;
        maxProgress = 0L;
        // -1 marks that no over report has been sent for this item yet.
        lastWatchedDuration = -1L;
        Descriptor descriptor = this.descriptor;
        // The descriptor is disabled and reconfigured, so the item's first onStart sends a play
        // event.
        descriptor.enabled = false;
        descriptor.configure(sceneName, category, extras);
        item = feedItem;
        videoReady = false;
        isShown = false;
        // Ads from the previous item are released and nulled before new loads are started further
        // down.
        if (feedAd != null) {
            feedAd.release();
        }
        feedAd = null;
        if (interstitialAd != null) {
            interstitialAd.release();
        }
        interstitialAd = null;
        feedReported = false;
        playReported = false;
        this.reportDone = false;
        // The cover gets the item's video size up front, so it is laid out before playback reports
        // a size.
        VideoInfo video = item.videoInfo;
        if (video != null) {
            coverView.OOO0(video.getVideoWidth(), item.videoInfo.getVideoHeight());
        }
        errorView.showError(false);
        playView.clearAnimation();
        coverView.clearAnimation();
        playView.setVisibility(View.GONE);
        // The cover is shown and the loading bar hidden, so the item shows its still image until
        // onStart fades the cover out.
        coverView.setVisibility(View.VISIBLE);
        lineBar.hide();
        musicLayout.stopRotate();
        this.musicNameView.stopScroll();
        // The music disc depends only on the config switch, while the music name also needs music
        // on the item.
        musicLayout.setVisibility(FeedManager.getInstance().isMusicEnabled() ? View.VISIBLE : View.GONE);
        musicNameLayout.setVisibility(feedItem.hasMusic()
                && FeedManager.getInstance().isMusicEnabled() ? View.VISIBLE : View.GONE);
        // Ringtone label, icon and title are shown only for group source 171, but the click
        // listeners are attached either way.
        ringtoneView.setVisibility(isRingtoneType() ? View.VISIBLE : View.GONE);
        ringtoneView.setOnClickListener(ringtoneClickListener);
        ringtoneIconView.setVisibility(isRingtoneType() ? View.VISIBLE : View.GONE);
        ringtoneIconView.setOnClickListener(ringtoneClickListener);
        ringtoneTitleView.setVisibility(isRingtoneType() ? View.VISIBLE : View.GONE);
        ringtoneTitleView.setTextSize(FeedManager.getInstance().config.ringtoneTextSize);
        if (isRingtoneType() && item.ringtone != null) {
            ringtoneTitleView.setTitle(feedItem.ringtone.title);
        }
        ringtoneTitleView.setOnClickListener(new RingtoneLabelClickListener(this));
        // The bottom offset comes from the page's navigation-bar helper, using
        // drawParams.mBottomOffset or 0, and is converted to pixels.
        int offset = ScreenUtils2.dpToPx(DrawFragment.navBarAdjustedHeight(drawType,
                this.drawParams == null ? 0 : this.drawParams.mBottomOffset));
        int bottomOffset = offset < 0 ? 0 : offset;
        ScreenUtils2.initScreenSize(AppContextHolder.context);
        // Negative offsets become 0 and the result is capped at half the screen height. On a
        // 2400-pixel-high screen, 60 stays 60, 1500 becomes 1200 and -10 becomes 0.
        int bottomMargin = Math.min(bottomOffset, ScreenUtils2.screenHeight / 2);
        // The same margin is applied to the controls, the seek layout and the loading bar, so they
        // stay aligned above the bottom area.
        ViewGroup.MarginLayoutParams controlParams = (ViewGroup.MarginLayoutParams) controlLayout.getLayoutParams();
        controlParams.bottomMargin = bottomMargin;
        controlLayout.setLayoutParams(controlParams);
        ViewGroup.MarginLayoutParams seekParams = (ViewGroup.MarginLayoutParams) this.seekLayout.getLayoutParams();
        seekParams.bottomMargin = bottomMargin;
        this.seekLayout.setLayoutParams(seekParams);
        ViewGroup.MarginLayoutParams lineBarParams = (ViewGroup.MarginLayoutParams) lineBar.getLayoutParams();
        lineBarParams.bottomMargin = bottomMargin;
        lineBar.setLayoutParams(lineBarParams);
        FrameLayout adContainer = this.adContainer;
        if (adContainer != null) {
            ViewGroup.LayoutParams adParams = adContainer.getLayoutParams();
            if (adParams == null) {
                adParams = new ViewGroup.LayoutParams(-2, -2);
            }
            ScreenUtils2.initScreenSize(this.adContainer.getContext());
            // The interstitial container is two thirds of the screen width, 720 pixels on a
            // 1080-pixel-wide screen, and wraps its content in height (-2).
            adParams.width = ScreenUtils2.screenWidth * 2 / 3;
            adParams.height = -2;
            this.adContainer.setLayoutParams(adParams);
        }
        controlLayout.setVisibility(View.VISIBLE);
        // The seek layout is shown and enabled only when the video is longer than 15 seconds
        // (getImageHeight()). A value of exactly 15 keeps it hidden.
        this.seekLayout.setVisibility(feedItem.getImageHeight() > 15 ? View.VISIBLE : View.GONE);
        DPDrawSeekLayout seek = this.seekLayout;
        int itemDuration = feedItem.getImageHeight();
        boolean liveEnabled = true;
        seek.setSeekEnabled(itemDuration > 15);
        this.seekLayout.oo0O0o0O(false);
        // The maximum is getImageHeight() * 1000 (20 becomes 20000), which matches the player
        // positions passed to setProgress here and in onProgress.
        this.seekLayout.setMax(feedItem.getImageHeight() * 1000);
        // The seek bar starts at the player's current position, which matters when a player view
        // is reused with progress already on it.
        this.seekLayout.setProgress(Long.valueOf(playerView.getCurrentPosition()).intValue());
        // Without an author the name text is left as it was.
        ItemAuthor author = feedItem.author;
        if (author != null) {
            TextView authorView = this.authorView;
            Object[] args = {author.name};
            Pattern pattern = StringUtils.pattern;
            authorView.setText(String.format(Locale.getDefault(), "@%s", args));
        }
        this.authorView.setTextSize(FeedManager.getInstance().config.authorTextSize);
        int commentCount = feedItem.commentCount;
        // Counts above 0 are formatted; 0 or negative counts show the placeholder string instead.
        // Shares below work the same way.
        if (commentCount > 0) {
            commentView.setText(TextUtil.formatCount(commentCount, 2));
        } else {
            commentView.setText(R.string.ttdp_str_comment_tag1);
        }
        int shareCount = feedItem.shareCount;
        if (shareCount > 0) {
            shareView.setText(TextUtil.formatCount(shareCount, 2));
        } else {
            shareView.setText(R.string.ttdp_str_share_tag1);
        }
        likeCountView.setText(TextUtil.formatCount(feedItem.likeCount, 2));
        this.descView.setText(String.valueOf(feedItem.title));
        this.descView.setTextSize(FeedManager.getInstance().config.descTextSize);
        TextView descView = this.descView;
        // The description is hidden when the title text is empty. String.valueOf turns a null
        // title into the text "null", which keeps the view visible.
        descView.setVisibility(TextUtils.isEmpty(descView.getText().toString()) ? View.GONE : View.VISIBLE);
        this.musicNameView.setTextSize(FeedManager.getInstance().config.musicTextSize);
        if (feedItem.hasMusic()) {
            String musicName = feedItem.music.name;
            // A music name that already starts with "@" is used as is; otherwise "@" is added in
            // front.
            if (musicName != null && musicName.startsWith("@")) {
                this.musicNameView.setText(feedItem.music.name);
            } else {
                DPMarqueeView musicNameView = this.musicNameView;
                Object[] args = {feedItem.music.name};
                Pattern pattern = StringUtils.pattern;
                musicNameView.setText(String.format(Locale.getDefault(), "@%s", args));
            }
            this.musicNameView.startScroll();
        }
        // Author name and avatar open the author page for this item; copy link, comment, share and
        // like each get their own handler.
        this.authorView.setOnClickListener(new UsernameClickListener(this, feedItem));
        copyLinkView.setOnClickListener(new CopyTextAction(this));
        avatarView.setOnClickListener(new AvatarClickListener(this, feedItem));
        commentView.setOnClickListener(commentListener);
        this.commentIconView.setOnClickListener(commentListener);
        shareView.setOnClickListener(moreListener);
        shareIconView.setOnClickListener(moreListener);
        likeButton.updateImage();
        likeButton.setOnLikeListener(new LikeButtonListener(this));
        likeCountView.setOnClickListener(likeCountClickListener);
        FeedItem current = item;
        // The button starts liked when either the item flag or LikeStatusCache says the group is
        // liked.
        if (!current.isLiked && !LikeStatusCache.getInstance().isLiked(current.groupId)) {
            likeButton.setLiked(false);
        } else {
            likeButton.setLiked(true);
        }
        boolean likeEnabled = FeedManager.getInstance().isLikeEnabled();
        // Share needs config value 1, and comments also need an item that is not a ringtone item.
        int showShare = FeedManager.getInstance().config.showShare == 1 ? 1 : 0;
        int showComment = (FeedManager.getInstance().config.showComment == 1 ? 1
                : 0) != 0 && !isRingtoneType() ? 1 : 0;
        // With likes enabled, the comment icon, and the ringtone icon for ringtone items, get a 14
        // dp top margin and the like views and animation are turned on. Otherwise the margin is 0
        // and the like views are removed from layout.
        if (likeEnabled) {
            ViewGroup.MarginLayoutParams commentIconParams = (ViewGroup.MarginLayoutParams) this.commentIconView.getLayoutParams();
            commentIconParams.topMargin = ScreenUtils2.dpToPx(14.0F);
            this.commentIconView.setLayoutParams(commentIconParams);
            if (isRingtoneType()) {
                ViewGroup.MarginLayoutParams ringtoneIconParams = (ViewGroup.MarginLayoutParams) ringtoneIconView.getLayoutParams();
                ringtoneIconParams.topMargin = ScreenUtils2.dpToPx(14.0F);
                ringtoneIconView.setLayoutParams(ringtoneIconParams);
            }
            likeCountView.setVisibility(View.VISIBLE);
            likeButton.setVisibility(View.VISIBLE);
            this.likeAnimLayout.setCanShowLikeAnim(true);
        } else {
            ViewGroup.MarginLayoutParams commentIconParams = (ViewGroup.MarginLayoutParams) this.commentIconView.getLayoutParams();
            commentIconParams.topMargin = 0;
            this.commentIconView.setLayoutParams(commentIconParams);
            if (isRingtoneType()) {
                ViewGroup.MarginLayoutParams ringtoneIconParams = (ViewGroup.MarginLayoutParams) ringtoneIconView.getLayoutParams();
                ringtoneIconParams.topMargin = 0;
                ringtoneIconView.setLayoutParams(ringtoneIconParams);
            }
            likeCountView.setVisibility(View.GONE);
            likeButton.setVisibility(View.GONE);
            this.likeAnimLayout.setCanShowLikeAnim(false);
        }
        if (showComment != 0) {
            commentView.setVisibility(View.VISIBLE);
            this.commentIconView.setVisibility(View.VISIBLE);
        } else {
            commentView.setVisibility(View.GONE);
            this.commentIconView.setVisibility(View.GONE);
        }
        if (showShare != 0) {
            shareView.setVisibility(View.VISIBLE);
            shareIconView.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.GONE);
            shareIconView.setVisibility(View.GONE);
        }
        // All three image requests below use the "draw_video" tag and the RGB_565 bitmap config,
        // which stores no alpha.
        s_2 imageLoader = s_2.with(view.getContext());
        String coverUrl = feedItem.coverUrl;
        // The cover URL is chosen in order: the item's coverUrl, then the local video's cover,
        // then the first non-null coverList entry with a non-empty url. When all fail, the empty
        // value is loaded.
        if (TextUtils.isEmpty(coverUrl)) {
            if (TextUtils.isEmpty(coverUrl)) {
                LocalVideo localVideo = feedItem.localVideo;
                if (localVideo != null) {
                    coverUrl = localVideo.coverUrl;
                }
            }
            // The loop stops at the first entry that yields a non-empty URL, and null entries are
            // skipped.
            if (TextUtils.isEmpty(coverUrl)) {
                List<ImageInfo> coverList = feedItem.coverList;
                if (coverList != null) {
                    Iterator<ImageInfo> iterator = coverList.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        ImageInfo image = iterator.next();
                        if (image != null) {
                            coverUrl = image.url;
                        }
                    } while (TextUtils.isEmpty(coverUrl));
                }
            }
        }
        ImageRequestBuilder coverRequest = imageLoader.load(coverUrl);
        coverRequest.tag("draw_video");
        Bitmap.Config coverConfig = Bitmap.Config.RGB_565;
        coverRequest.data.config = coverConfig;
        // When the video size is known and positive, the cover is resized to half of it with
        // center crop; a 1080x1920 video loads a 540x960 cover.
        VideoInfo videoInfo = item.videoInfo;
        if (videoInfo != null && videoInfo.getVideoWidth() > 0 && videoInfo.getVideoHeight() > 0) {
            int coverWidth = videoInfo.getVideoWidth() / 2;
            int coverHeight = videoInfo.getVideoHeight() / 2;
            coverRequest.data.resize(coverWidth, coverHeight);
            coverRequest.centerCrop();
        }
        coverRequest.into(coverView, null);
        ItemAuthor itemAuthor = feedItem.author;
        String avatarUrl;
        if (itemAuthor != null) {
            avatarUrl = itemAuthor.avatar;
        } else {
            avatarUrl = null;
        }
        // The avatar loads at 24.5 dp square with the default head placeholder and no fade; a
        // missing author loads a null URL, which leaves the placeholder.
        ImageRequestBuilder avatarRequest = s_2.with(view.getContext()).load(avatarUrl);
        avatarRequest.tag("draw_video");
        Bitmap.Config avatarConfig = Bitmap.Config.RGB_565;
        avatarRequest.data.config = avatarConfig;
        int avatarWidth = ScreenUtils2.dpToPx(24.5F);
        int avatarHeight = ScreenUtils2.dpToPx(24.5F);
        avatarRequest.data.resize(avatarWidth, avatarHeight);
        avatarRequest.placeholder(R.drawable.ttdp_head);
        avatarRequest.noFade = true;
        avatarRequest.into(avatarView, null);
        // The music icon uses the music cover when the item has music and falls back to the author
        // avatar URL otherwise.
        String musicCoverUrl = feedItem.hasMusic() ? feedItem.music.coverUrl : avatarUrl;
        ImageRequestBuilder musicRequest = s_2.with(view.getContext()).load(musicCoverUrl);
        musicRequest.tag("draw_video");
        musicRequest.placeholder(R.drawable.ttdp_music_avatar_default);
        int musicWidth = ScreenUtils2.dpToPx(13.5F);
        int musicHeight = ScreenUtils2.dpToPx(13.5F);
        musicRequest.data.resize(musicWidth, musicHeight);
        Bitmap.Config musicConfig = Bitmap.Config.RGB_565;
        musicRequest.data.config = musicConfig;
        musicRequest.noFade = true;
        musicRequest.into(musicLayout.getIconView(), null);
        // Leftover like animations and pending handler messages from the previous item are cleared
        // before the new listener is installed.
        DPLikeAnimLayout likeAnimLayout = this.likeAnimLayout;
        likeAnimLayout.clearAnimation();
        likeAnimLayout.removeAllViews();
        LikeEventHandler eventHandler = likeAnimLayout.eventHandler;
        if (eventHandler != null) {
            Handler handler = eventHandler.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
        this.likeAnimLayout.setListener(new LikeAnimListener(this, view));
        errorView.setRetryListener(new NetworkRetryClickListener(this, feedItem));
        // The callback is installed before the URL is set, so events from the new source already
        // reach this controller.
        playerView.setVideoListener(videoListener);
        LocalVideo localVideo = feedItem.localVideo;
        // A local video takes precedence over the network video info.
        if (localVideo != null) {
            playerView.setUrl(localVideo);
        } else {
            playerView.setUrl(feedItem.videoInfo);
        }
        FeedManager feedManager = FeedManager.getInstance();
        // Search words are shown only when the config switch is 1 and the item's search words are
        // not blank.
        int showSearch = feedManager.config.showSearch == 1
                && !StringUtils.isBlank(item.searchWords) ? 1 : 0;
        FrameLayout.LayoutParams topLeftParams = (FrameLayout.LayoutParams) topLeftContainer.getLayoutParams();
        DPWidgetDrawParams drawParams = this.drawParams;
        int mSearchLayoutLeftMargin;
        // A drawParams left margin of 0 or more is used as given; otherwise it is 16 dp when the
        // close button is hidden and 39 dp in all other cases, including when there are no
        // drawParams.
        if (drawParams == null || (mSearchLayoutLeftMargin = drawParams.mSearchLayoutLeftMargin) < 0) {
            mSearchLayoutLeftMargin = ScreenUtils2.dpToPx(drawParams != null
                    && drawParams.mIsHideClose ? 16.0F : 39.0F);
        }
        DPWidgetDrawParams drawParams1 = this.drawParams;
        int mSearchLayoutTopMargin;
        // A negative or missing top margin keeps whatever top margin the layout already has.
        if (drawParams1 == null || (mSearchLayoutTopMargin = drawParams1.mSearchLayoutTopMargin) < 0) {
            mSearchLayoutTopMargin = topLeftParams.topMargin;
        }
        topLeftParams.leftMargin = mSearchLayoutLeftMargin;
        topLeftParams.topMargin = mSearchLayoutTopMargin;
        topLeftContainer.setLayoutParams(topLeftParams);
        // The live entrance is enabled only when the config value is non-zero, drawType is 0, and
        // there are no drawParams or their content type is not 2.
        floatAdVisible = feedManager.config.liveEntrance == 0 || drawType != 0
                || this.drawParams != null && this.drawParams.mDrawContentType == 2
                ? false : liveEnabled;
        // The live icon is hidden on every bind, whatever the result above.
        liveIconView.setVisibility(View.GONE);
        if (floatAdVisible) {
            LiveServiceBridge.instance.setCallback(liveCallback);
        }
        if (showSearch != 0) {
            searchLayout.setVisibility(View.VISIBLE);
            searchWordsView.setText(item.searchWords);
            searchLayout.setOnClickListener(new TrendingWordsClickListener(this));
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        // A feed ad is requested only when the item carries a feed-ad item with a non-empty code
        // id and no feed ad is held; the result arrives through DataLoadCallback.
        FeedItem currentItem = item;
        if (currentItem != null) {
            FeedItem adItem = currentItem.getFeedAdItem();
            if (adItem != null && !TextUtils.isEmpty(adItem.adCodeId) && feedAd == null) {
                AdRequest request = new AdRequest();
                request.codeId = adItem.adCodeId;
                request.feedItem = item;
                AdManager.getInstance()
                        .load(tabConfig, request, new DataLoadCallback(this));
            }
        }
        // The interstitial uses the same rule with its own ad item, fallbackTab and a
        // VideoListLoadListener.
        FeedItem currentItem1 = item;
        if (currentItem1 != null) {
            FeedItem adItem = currentItem1.getInterstitialAdItem();
            if (adItem != null && !TextUtils.isEmpty(adItem.adCodeId) && interstitialAd == null) {
                AdRequest request = new AdRequest();
                request.codeId = adItem.adCodeId;
                request.feedItem = item;
                AdManager.getInstance()
                        .load(fallbackTab, request, new VideoListLoadListener(this));
            }
        }
    }

    /**
     * Shows the loaded feed ad only for the page the host currently shows, and only when neither
     * the item nor the ad's video controller is an ad item and the controller has the current
     * item's group id.
     */
    public final void showFeedAd() {
        // A locked item never shows the feed ad, even when its threshold was reached.
        if (locked) {
            return;
        }
        AdCard feedAd = this.feedAd;
        if (feedAd != null) {
            DrawPageListener host = this.host;
            if (host != null && ((DrawPageListener) host).fragment.currentPosition == position && !item.isAdItem()
                    && feedAd.getVideoController() != null && this.feedAd.getVideoController().groupId == item.groupId
                    && !this.feedAd.getVideoController().isAdItem()) {
                AdCard currentAd = this.feedAd;
                if (currentAd != null) {
                    Map<String, Object> map = currentAd.getExtras();
                    // The show listener is built with the ad's own extras before showing, so its
                    // callbacks carry that ad's data.
                    this.feedAd.setShowListener(new DrawAdPlayListener(this, map));
                }
                this.feedAd.show(((DrawPageListener) this.host).fragment.getActivity(), null);
            }
        }
    }
}
