/*
 * Runs one full-screen ad item in a vertical draw feed. It fills small-card, big-card, end-page
 * and comment layouts from an AdCard. When the ad offers a usable video URL, it plays it in an
 * embedded player; otherwise it mounts the ad's own view. Player callbacks send start, pause,
 * continue, complete, error and break reports to AdReporter and to a per-ad IDPAdListener, and
 * they step the card UI as progress grows. A PausableDelayTimer runs the end-page timeouts.
 * bindView must run before onRecycle(...), which loads or binds the ad, and onRecycle2 tears
 * everything down.
 */
package app.draw.comment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPCircleImage;
import com.bytedance.sdk.dp.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;
import com.bytedance.sdk.dp.proguard.imageloader.s_2;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.util.message.MessageBuilder;
import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdManager;
import app.ad.widget.card.AdReporter;
import app.ad.widget.card.TabBinding;
import app.ad.widget.card.TabConfig;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import event.bus.PendingEvent;
import app.dynamic.config.value.IntFlagValue;
import com.bytedance.sdk.dp.proguard.imageloader.ImageRequestBuilder;
import app.event.open.OpenNewsEvent;
import ad.express.impl.TtCustomVideo;
import app.news.model.FeedItem;
import app.feed.config.FeedManager;
import app.common.AppContextHolder;
import app.common.Logger2;
import app.common.ScreenUtils2;
import app.player.control.PlayerCallback;

/**
 * The holder is reused across feed items, so bindView and onRecycle(...) reset the per-item flags
 * below. Without that, stage, report and end-page state from the previous ad would carry into the
 * next one.
 */
public class DrawVideoAdHolder extends DrawAdBase {
    public FrameLayout videoFrame;
    public View adView;
    public ImageView playIcon;
    public ImageView coverImage;
    public FrameLayout overLayout;
    public DPPlayerView videoPlayer;
    public ViewGroup smallCardLayout;
    public ViewGroup bigCardLayout;

    public DPDrawAdCommLayout commLayout;

    /**
     * Set by onStart and onRenderStart. onRecycle2 reads it to decide whether a break report is
     * due.
     */
    public volatile boolean isVideoReady;

    public ImageView iconImage;
    public TextView overTitleText;
    public TextView overDescText;

    public Button adActionButton;
    public Button bigCardButton;
    public Button overButton;

    public RelativeLayout buttonLayout;
    public LinearLayout sourceLayout;

    public Animation fadeInAnimation;
    public Animation slideAnimation;

    /**
     * Feed position of the bound item. adEventListener compares it with the event's count, and
     * onPause passes it back into initAdView.
     */
    public int adPosition;
    public TabConfig adModel;
    public FeedItem drawAdInfo;

    public int drawPosition;
    /**
     * Cast to DrawPageListener wherever it is used. Its fragment supplies currentPosition, which
     * decides autoplay, and pageChangeHelper, which receives start, pause, continue, complete and
     * error notices.
     */
    public DrawPageListener drawCallback;
    public DPWidgetDrawParams drawParams;

    /**
     * Set by onRecycle() when it stops the player and cleared on render start. While true,
     * onSizeChanged will not send a continue report.
     */
    public boolean isAdStopped;
    /**
     * True once a render start was accepted. onError uses it to choose between a mid-play error
     * report and a start error report.
     */
    public boolean isCustomVideo;
    /**
     * Stays null until an ad is supplied after loadAd in onRecycle(...). onRecycle2 releases it
     * and sets it back to null, so the next onRecycle(...) loads again.
     */
    public AdCard adData;

    public int currentIndex;

    /**
     * Highest progress seen so far. onComplete sets it to the ad's full duration. The pause,
     * continue, error and break reports all send this value.
     */
    public long playProgress;

    /**
     * True while the end page stays up after completion (modes 0 and 2). It suppresses pause and
     * break reports, and it stops onDestroy from restarting playback.
     */
    public boolean isEndCardVisible;

    /**
     * Marks that a pause was already handled. A continue is only reported while it is true, and
     * onRecycle() only reports a pause while it is false, so each pause is reported once.
     */
    public boolean isPausedForAd;

    public boolean isResumed = false;
    public boolean isDestroyed = false;

    public DPCircleImage avatarImage;
    /**
     * When true, the 12-second stage of updateCardByProgress never shows the big card. Only
     * onRecycle(...) clears it; resetFlags does not.
     */
    public boolean isBigCardDisabled;
    /**
     * These three stage flags make each card animation run once per bind. resetFlags clears them.
     */
    public boolean isBigCardShown;
    public boolean isBlueButtonAnimated;
    public boolean isSmallCardAnimated;
    /**
     * Becomes true only in playVideoAd. bindView, onRecycle(...), onRecycle() and onResume clear
     * it. onRenderStart uses it to accept or stop a render.
     */
    public boolean isVideoStopped;
    /**
     * Set by onResume when it pauses. onDestroy consumes it to decide whether to restart playback.
     */
    public volatile boolean isPlayerPaused;

    /**
     * Set when the timer's second timeout scrolls to the next item. It is sent as ad_slidedown 1
     * or 0 and then cleared.
     */
    public boolean isSlideDown = false;
    /**
     * Limits end-page visibility reporting to one event per showing. bindView, onRecycle(...) and
     * onPause clear it.
     */
    public boolean isEndCardReported = false;

    /**
     * A child of the ad's view whose simple class name is EmptyView, together with its parent.
     * onRecycle() detaches it and onPause re-adds it as the parent's last child.
     */
    public View emptyView;
    public ViewGroup parentContainer;

    public DrawVideoAdHolder(int drawPosition, TabConfig adModel,
                             DrawPageListener drawCallback, DPWidgetDrawParams drawParams) {
        // Only stores the arguments. Views are found later in bindView, and the ad is loaded in
        // onRecycle(...).
        this.drawPosition = drawPosition;
        this.adModel = adModel;
        this.drawCallback = drawCallback;
        this.drawParams = drawParams;
    }

    /**
     * Started by onComplete with the end-page mode and delay. onResume pauses it, onDestroy
     * resumes it, and onRecycle and onRecycle2 reset it. onDestroy also reads its pendingMessage.
     */
    public final PausableDelayTimer playController = new PausableDelayTimer();
    /**
     * The first timeout clicks overLayout, which runs the EndcardReplayClickListener installed in
     * bindAdViews. The second timeout flags a slide-down and scrolls the feed to the next item.
     */
    public final PausableDelayTimer.TimeoutListener playStateListener =
            new PausableDelayTimer.TimeoutListener() {
                @Override
                public void onTimeOut() {
                    FrameLayout layout = overLayout;
                    if (layout != null) {
                        layout.performClick();
                    }
                }

                @Override
                public void onTimeOutSecond() {
                    if (drawCallback != null) {
                        isSlideDown = true;
                        ((DrawPageListener) drawCallback).scrollToNext(true);
                    }
                }
            };

    public PlayerCallback videoPlayListener = new PlayerCallback() {
        @Override
        public void onStart() {
            // Marks the player as started even before any frame renders, so onRecycle2 can report
            // a break.
            isVideoReady = true;
        }

        @Override
        public void onRenderStart() {
            if (drawCallback != null) {
                ((DrawPageListener) drawCallback).showGuideView();
            }
            // isVideoStopped is true only after playVideoAd ran. A render start without it calls
            // stop and skips every start report.
            if (!isVideoStopped) {
                videoPlayer.stop();
                return;
            }
            if (adData != null && adData.getInfo() != null) {
                TTFeedAd.CustomizeVideo customVideo = ((TtCustomVideo) adData.getInfo()).video;
                if (customVideo != null) {
                    customVideo.reportVideoAutoStart();
                }
                notifyAdPlayStart(DrawVideoAdHolder.this);
                if (drawCallback != null) {
                    ((DrawPageListener) drawCallback).reportFirstDrawPlay(drawAdInfo);
                }
            }
            // Clears the per-play flags and marks the play as started. A later error is then
            // reported as a mid-play error and not as a start error.
            isPausedForAd = false;
            isAdStopped = false;
            isEndCardVisible = false;
            isVideoReady = true;
            isCustomVideo = true;
            if (drawCallback != null) {
                PageChangeHelper helper = ((DrawPageListener) drawCallback).fragment.pageChangeHelper;
                if (helper != null) {
                    helper.onVideoStart();
                }
            }
        }

        @Override
        public void onPrepared() {
        }

        @Override
        public void onComplete() {
            // Ends the pause state before deciding whether to show the end page.
            isPausedForAd = false;
            if (overLayout != null) {
                boolean isShowTag = FeedManager.getInstance().isShowTag();
                // 尾页显示方式
                int mode = FeedManager.getInstance().config.endCardMode;
                // 倒计时
                int delay = isShowTag ? FeedManager.getInstance().config.endCardDelaySeconds * 1000 : 0;
                // For example, with isShowTag true and endCardDelaySeconds 3, delay is 3000, the
                // end page shows and ad_endcard_show is sent. With isShowTag false, delay is 0 and
                // the end page is hidden.
                boolean isShowOverLayout = isShowTag && delay > 0;

                overLayout.setVisibility(isShowOverLayout ? View.VISIBLE : View.GONE);

                if (isShowOverLayout) {
                    AdReporter reporter = AdReporter.getInstance();
                    TabConfig model = adModel;
                    FeedItem item = drawAdInfo;
                    String category = reporter.getCategory(model);
                    String enterFrom = reporter.getEnterFrom(model);
                    Map map = model == null ? null : model.extras;
                    OpenNewsEvent event = new OpenNewsEvent(category, "ad_endcard_show", enterFrom, map);
                    event.putString("ad_id", reporter.getAdId(model));
                    event.putString("request_id", item != null ? item.logId : "");
                    event.putString("ad_ad_id", item != null ? item.adId : "");
                    event.putString("ad_cid", item != null ? item.cid : "");
                    event.send();
                    Logger2.logDebugMessage("sendEndcardShow ad id = " + model.name);
                }

                // Mode 0 keeps the end page up with no timer. Mode 1 starts the timer and leaves
                // the page counted as not visible. Mode 2 does both. Any other mode changes
                // neither the flag nor the timer.
                if (mode == 0) {
                    isEndCardVisible = true;
                } else if (mode == 1) {
                    isEndCardVisible = false;
                    playController.start(playStateListener, mode, delay);
                } else if (mode == 2) {
                    isEndCardVisible = true;
                    playController.start(playStateListener, mode, delay);
                }
            }

            // Clears every card row so only the end page or an empty frame remains after
            // completion.
            if (FeedManager.getInstance().isShowTag()) {
                hideCardViews();
            }

            if (adData != null) {
                // Moves progress to the full duration, so any later report carries the end
                // position.
                playProgress = adData.getTimestamp();
                if (adData.getInfo() != null) {
                    TTFeedAd.CustomizeVideo customVideo = ((TtCustomVideo) adData.getInfo()).video;
                    if (customVideo != null) {
                        customVideo.reportVideoFinish();
                    }
                    notifyAdPlayComplete(DrawVideoAdHolder.this);
                }
            }

            // Tells the page helper that playback completed, whatever the end-page mode.
            if (drawCallback != null) {
                PageChangeHelper helper = ((DrawPageListener) drawCallback).fragment.pageChangeHelper;
                if (helper != null) {
                    helper.onVideoComplete();
                }
            }
        }

        @Override
        public void onBufferingUpdate(int percent, int remainStalls) {
        }

        // Handles only two codes. With -42, and no end page showing, it saves the position,
        // reports a pause and marks the pause. With -41, it reports a continue only after such a
        // pause, and only if onRecycle() has not stopped the ad.
        @Override
        public void onSizeChanged(int what, int extra) {
            if (what == -42 && !isEndCardVisible) {
                if (adData != null && adData.getInfo() != null) {
                    ((TtCustomVideo) adData.getInfo()).savePosition(playProgress);
                    reportPause();
                }
                isPausedForAd = true;
                if (drawCallback != null) {
                    PageChangeHelper helper = ((DrawPageListener) drawCallback).fragment.pageChangeHelper;
                    if (helper != null) {
                        helper.onVideoPause();
                    }
                }
            } else if (what == -41 && isPausedForAd && !isAdStopped) {
                if (adData != null && adData.getInfo() != null) {
                    TTFeedAd.CustomizeVideo customVideo = ((TtCustomVideo) adData.getInfo()).video;
                    if (customVideo != null) {
                        customVideo.reportVideoContinue(playProgress);
                    }
                    notifyAdPlayContinue(DrawVideoAdHolder.this);
                    // Cleared only when an ad with info exists. Without one, the pause flag stays
                    // set.
                    isPausedForAd = false;
                }
                if (drawCallback != null) {
                    PageChangeHelper helper = ((DrawPageListener) drawCallback).fragment.pageChangeHelper;
                    if (helper != null) {
                        helper.onVideoContinue();
                    }
                }
            }
        }

        @Override
        public void onProgress(long progress) {
            // Drives the card stages from the current position. playProgress only ever grows, so
            // seeking backward does not lower the reported position.
            if (adData != null) {
                updateCardByProgress(DrawVideoAdHolder.this, progress, adData.getTimestamp());
            }
            if (playProgress < progress) {
                playProgress = progress;
            }
        }

        @Override
        public void onError(int code, String msg, Throwable e) {
            // When the cover URL is non-empty, shows the cover image in place of the failed video.
            // The image is resized to half the screen width and height converted to dp, and screen
            // size is re-read before each dimension.
            if (adData != null) {
                String imgUrl = adData.getCoverUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                    coverImage.setVisibility(View.VISIBLE);
                    ImageRequestBuilder builder = s_2.with(AppContextHolder.appContext)
                            .load(adData.getCoverUrl());
                    builder.centerCrop();
                    ScreenUtils2.initScreenSize(AppContextHolder.appContext);
                    int w = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth / 2F);
                    ScreenUtils2.initScreenSize(AppContextHolder.appContext);
                    int h = ScreenUtils2.pxToDp(ScreenUtils2.screenHeight / 2F);
                    builder.data.resize(w, h);
                    builder.into(coverImage, null);
                }
            }

            // isCustomVideo tells whether rendering had begun, and so which error report applies.
            // The code is passed in both error slots.
            if (adData != null && adData.getInfo() != null) {
                if (isCustomVideo) {
                    TTFeedAd.CustomizeVideo customVideo = ((TtCustomVideo) adData.getInfo()).video;
                    if (customVideo != null) {
                        customVideo.reportVideoError(playProgress, code, code);
                    }
                } else {
                    TTFeedAd.CustomizeVideo customVideo = ((TtCustomVideo) adData.getInfo()).video;
                    if (customVideo != null) {
                        customVideo.reportVideoStartError(code, code);
                    }
                }
            }

            if (drawCallback != null) {
                PageChangeHelper helper = ((DrawPageListener) drawCallback).fragment.pageChangeHelper;
                if (helper != null) {
                    helper.onVideoError();
                }
            }
        }
    };

    public EventSubscriber adEventListener = new EventSubscriber() {
        @Override
        public void onEvent(PendingEvent event) {
            try {
                if (!(event instanceof IntFlagValue)) {
                    return;
                }
                IntFlagValue isLocked = (IntFlagValue) event;
                if (adPosition == isLocked.count) {
                    videoFrame.setVisibility(isLocked.enabled ? View.INVISIBLE : View.VISIBLE);
                }
            } catch (Throwable ignored) {

            }
        }
    };

    /**
     * Sends a start report to AdReporter, then to the IDPAdListener registered under this ad's
     * name, if there is one. The continue and complete helpers below follow the same pattern.
     */
    public static void notifyAdPlayStart(DrawVideoAdHolder holder) {
        AdReporter.getInstance().onPlayStart(holder.adModel);
        IDPAdListener listener = holder.getDPAdListener();
        if (listener != null) {
            listener.onDPAdPlayStart(holder.getReportParams());
        }
    }

    /**
     * Does nothing for ads shorter than 12 s. Example with a 15000 ms duration: progress 6000
     * fades in the small card; 8000 turns the button blue; 12500 shows the big card and hides the
     * button, source rows and marquee. Each step runs once thanks to its flag. A jump from 4000 to
     * 13000 goes straight to the big card.
     */
    public static void updateCardByProgress(DrawVideoAdHolder holder, long progress, long duration) {
        if (duration < 12 * 1000) {
            return;
        }
        if (progress >= 5 * 1000 && progress < 7 * 1000) {
            if (!holder.isSmallCardAnimated) {
                holder.isSmallCardAnimated = true;
                holder.adActionButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg);
                holder.buttonLayout.startAnimation(holder.getFadeInAnimation());
                holder.buttonLayout.setVisibility(View.VISIBLE);
            }
        } else if (progress >= 7 * 1000 && progress < 12 * 1000) {
            if (!holder.isBlueButtonAnimated) {
                holder.isBlueButtonAnimated = true;
                holder.adActionButton.startAnimation(holder.getFadeInAnimation());
                holder.adActionButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
            }
        } else if (progress >= 12 * 1000 && !holder.isBigCardDisabled) {
            if (!holder.isBigCardShown) {
                holder.isBigCardShown = true;
                holder.bigCardLayout.startAnimation(holder.getFadeInAnimation());
                holder.bigCardLayout.setVisibility(View.VISIBLE);
                holder.buttonLayout.setVisibility(View.GONE);
                holder.sourceLayout.setVisibility(View.GONE);
                holder.commLayout.setMarqueeVisible(false);
            }
        }
    }

    public static void notifyAdPlayContinue(DrawVideoAdHolder holder) {
        AdReporter.getInstance().onPlayContinue(holder.adModel);
        IDPAdListener listener = holder.getDPAdListener();
        if (listener != null) {
            listener.onDPAdPlayContinue(holder.getReportParams());
        }
    }

    public static void notifyAdPlayComplete(DrawVideoAdHolder holder) {
        AdReporter.getInstance().onPlayComplete(holder.adModel);
        IDPAdListener listener = holder.getDPAdListener();
        if (listener != null) {
            listener.onDPAdPlayComplete(holder.getReportParams());
        }
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad_native;
    }

    /**
     * Only resets per-item state and finds the views. Ad content is bound later by onRecycle(...)
     * through bindAdViews.
     */
    @Override
    public void bindView(Object o, int position, View view) {
        drawAdInfo = (FeedItem) o;
        adPosition = position;
        isDestroyed = false;
        currentIndex = 0;
        playProgress = 0;
        isVideoStopped = false;
        isVideoReady = false;

        isSlideDown = false;
        isEndCardReported = false;
        playIcon = view.findViewById(R.id.ttdp_draw_item_video_ad_play);
        coverImage = view.findViewById(R.id.ttdp_draw_item_video_ad_cover);
        videoPlayer = view.findViewById(R.id.ttdp_draw_item_ad_player);
        videoFrame = view.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout = view.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
        smallCardLayout = view.findViewById(R.id.ttdp_draw_item_video_ad_small_card_layout);
        bigCardLayout = view.findViewById(R.id.ttdp_draw_item_video_ad_big_card_layout);
        overLayout = view.findViewById(R.id.ttdp_draw_item_video_ad_over_layout);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        // Fires at most once per showing, and only while the end page is on screen. Becoming
        // visible sends ad_endcard_refresh. Leaving sends ad_endcard_slidedown with 1 if the timer
        // scrolled away, and 0 otherwise.
        if (!isEndCardReported && overLayout != null && overLayout.isShown()) {
            if (isVisibleToUser) {
                AdReporter reporter = AdReporter.getInstance();
                TabConfig model = adModel;
                FeedItem item = drawAdInfo;
                String category = reporter.getCategory(model);
                String enterFrom = reporter.getEnterFrom(model);
                Map map = model != null ? model.extras : null;
                OpenNewsEvent event = new OpenNewsEvent(category, "ad_endcard_refresh", enterFrom, map);
                event.putString("ad_id", reporter.getAdId(model));
                event.putString("request_id", item != null ? item.logId : "");
                event.putString("ad_ad_id", item != null ? item.adId : "");
                event.putString("ad_cid", item != null ? item.cid : "");
                event.send();
                Logger2.logDebugMessage("sendEndcardRefresh ad id = " + model.name);
            } else {
                AdReporter reporter = AdReporter.getInstance();
                TabConfig model = adModel;
                FeedItem item = drawAdInfo;
                int slideDown = isSlideDown ? 1 : 0;
                String category = reporter.getCategory(model);
                String enterFrom = reporter.getEnterFrom(model);
                Map map = model != null ? model.extras : null;
                OpenNewsEvent event = new OpenNewsEvent(category, "ad_endcard_slidedown", enterFrom, map);
                event.putString("ad_id", reporter.getAdId(model));
                event.putString("request_id", item != null ? item.logId : "");
                event.putString("ad_ad_id", item != null ? item.adId : "");
                event.putString("ad_cid", item != null ? item.cid : "");
                event.putInt("ad_slidedown", slideDown);
                event.send();
                Logger2.logDebugMessage("sendEndcardSlideDown ad id = " + model.name);
                // Cleared right after sending, so a manual swipe later is not counted as a timer
                // slide-down.
                isSlideDown = false;
            }
            isEndCardReported = true;
        }
    }

    @Override
    public void onRecycle(boolean isFirstInit, Object o, int position, View view) {
        FeedItem data = (FeedItem) o;
        // Shows the player controls only on the first initialisation of this holder.
        if (isFirstInit) {
            videoPlayer.showControls();
        }
        drawAdInfo = data;
        adPosition = position;
        isDestroyed = false;
        currentIndex = 0;
        playProgress = 0;
        isVideoStopped = false;
        isVideoReady = false;

        isBigCardDisabled = false;
        isSlideDown = false;
        isEndCardReported = false;

        // Clears the card stage flags so the stages replay for the new item.
        resetFlags();

        // 设置底部偏移量
        int navHeight = DrawFragment.navBarAdjustedHeight(drawPosition, drawParams.mBottomOffset);
        commLayout.setBottomMargin(navHeight);

        // Converts the bottom offset to px and clamps it to between 0 and half the screen height.
        // For example, on a 2000 px screen a 1200 px offset becomes 1000. The small card then sits
        // 36 dp above it and the big card 12 dp above it.
        int navHeightPx = ScreenUtils2.dpToPx(navHeight);
        navHeightPx = Math.max(navHeightPx, 0);
        ScreenUtils2.initScreenSize(AppContextHolder.appContext);
        navHeightPx = Math.min(navHeightPx, ScreenUtils2.screenHeight / 2);

        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) smallCardLayout.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtils2.dpToPx(36) + navHeightPx;
        smallCardLayout.setLayoutParams(layoutParams);

        layoutParams = (ViewGroup.MarginLayoutParams) bigCardLayout.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtils2.dpToPx(12) + navHeightPx;
        bigCardLayout.setLayoutParams(layoutParams);

        // Card clicks from the comment layout go to the same page listener.
        commLayout.setClickDrawListener(drawCallback);

        // With no ad held yet, this requests one using the item's adIndex and a callback that gets
        // this holder and the position. With an ad already held, it binds that ad straight away.
        if (adData == null) {
            TabBinding binding = new TabBinding();
            binding.index = drawAdInfo.adIndex;
            AdManager.getInstance().loadAd(adModel, binding, new AdListLoadCallback(this, position));
        } else {
            bindAdViews(position);
        }
    }

    /**
     * Requires adData to be non-null; it is dereferenced at once. The same image URL
     * (getDescription) fills the avatar, music cover and the three card icons, each at 30 dp. The
     * order is cards, then the end page, then the player, then click registration.
     */
    public final void bindAdViews(int feedPosition) {
        AdCard adData = this.adData;

        avatarImage = commLayout.getAvatarView();
        if (avatarImage != null) {
            ImageRequestBuilder avatarBuilder = s_2.with(AppContextHolder.appContext)
                    .load(adData.getDescription());
            avatarBuilder.placeholder(R.drawable.ttdp_head);
            avatarBuilder.centerCrop();
            avatarBuilder.data.resize(ScreenUtils2.dpToPx(30), ScreenUtils2.dpToPx(30));
            avatarBuilder.into(avatarImage, null);
        }
        // 广告作者头像，用于代替音乐封面
        showMusicAvatar(adData);

        // 广告小卡
        adActionButton = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        buttonLayout = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn_layout);
        sourceLayout = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source_layout);
        ImageView adSmallIcon = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        adActionButton.setText(adData.getSubtitle());
        ((TextView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title)).setText(adData.getTitle());
        ((TextView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc)).setText(adData.getTargetUrl());

        ImageRequestBuilder iconBuilder = s_2.with(adSmallIcon.getContext())
                .load(adData.getDescription());
        iconBuilder.centerCrop();
        iconBuilder.data.resize(ScreenUtils2.dpToPx(30), ScreenUtils2.dpToPx(30));
        iconBuilder.into(adSmallIcon, null);

        ((TextView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source))
                .setText(MessageBuilder.newBuilderFrom("@")
                        .append(adData.getTitle())
                        .toString());
        TextView downloadTxt = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv);
        ImageView downloadLogo = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_logo);
        downloadTxt.setText(adData.getTargetUrl());
        downloadLogo.setImageBitmap(adData.getCoverImage());

        // 广告大卡
        bigCardButton = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        ((TextView) bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title)).setText(adData.getTitle());
        ((TextView) bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc)).setText(adData.getTargetUrl());

        ImageView adIcon = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        ImageView closeButton = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_close);

        iconBuilder = s_2.with(adIcon.getContext())
                .load(adData.getDescription());
        iconBuilder.centerCrop();
        iconBuilder.data.resize(ScreenUtils2.dpToPx(30), ScreenUtils2.dpToPx(30));
        iconBuilder.into(adIcon, null);
        // Enlarges the close button's touch area by 10 dp. Its listener gets this holder.
        ScreenUtils2.expandTouchArea(closeButton, ScreenUtils2.dpToPx(10));
        closeButton.setOnClickListener(new ControlsShowClickListener(this));
        bigCardButton.setText(adData.getSubtitle());

        // 广告尾页
        ((TextView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title)).setText(adData.getTitle());
        ((TextView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc)).setText(adData.getTargetUrl());
        overButton = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        iconImage = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        overTitleText = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        overDescText = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);

        iconBuilder = s_2.with(iconImage.getContext())
                .load(adData.getDescription());
        iconBuilder.centerCrop();
        iconBuilder.data.resize(ScreenUtils2.dpToPx(30), ScreenUtils2.dpToPx(30));
        iconBuilder.into(iconImage, null);
        // A click on the end page, whether by the user or by the timer's first timeout, goes to
        // EndcardReplayClickListener with this ad and position.
        overLayout.setOnClickListener(new EndcardReplayClickListener(this, adData, feedPosition));
        overButton.setText(adData.getSubtitle());
        // 播放广告
        bindVideoPlayer(false, adData, feedPosition);
        // 显示广告布局
        if (adData != null) {
            showAdLayouts(adData);

            // 注册布局的点击事件
            ArrayList<View> clickViewList = new ArrayList<>();
            clickViewList.add(smallCardLayout);
            clickViewList.add(bigCardLayout);
            // 创意区域
            ArrayList<View> creativeViewList = new ArrayList<>();
            creativeViewList.add(adActionButton);
            creativeViewList.add(bigCardButton);
            creativeViewList.add(overButton);
            creativeViewList.add(iconImage);
            creativeViewList.add(overTitleText);
            creativeViewList.add(overDescText);

            if (avatarImage != null && FeedManager.getInstance().isShowAvatar()) {
                creativeViewList.add(avatarImage);
            }

            adData.registerViews(videoFrame, clickViewList, creativeViewList,
                    new AdInteractionListener(this));
        }
    }

    /**
     * Returns at once when the card is null. With useCache true, the player is released and reset
     * before reuse. Playback starts only when this item is the fragment's current page and
     * isResumed is true; otherwise it waits for onPause.
     */
    public final void bindVideoPlayer(boolean useCache, AdCard cad, int feedPosition) {
        if (cad == null) {
            return;
        }

        if (isVideoAdPlayable(cad)) {
            videoPlayer.setVisibility(View.VISIBLE);

            if (useCache) {
                videoPlayer.release();
                videoPlayer.reset();
                videoPlayer.setLooping(false);
            }
            videoFrame.setOnClickListener(new LikeAnimationClickListener(this, cad));
            videoPlayer.setVideoListener(videoPlayListener);
            videoPlayer.setLooping(false);

            // Passes the URL with an empty file_hash entry, and only if the player has a URL
            // source.
            String videoUrl = ((TtCustomVideo) cad.getInfo()).video.getVideoUrl();
            if (videoPlayer.urlSource != null) {
                HashMap map = MessageBuilder.newMapOfOne("file_hash", "");
                videoPlayer.urlSource.setUrl(videoUrl, map);
            }
            // 播放广告内容
            if (((DrawPageListener) drawCallback).fragment.currentPosition == feedPosition && isResumed) {
                playVideoAd();
            }
        } else {
            initAdView(cad, feedPosition);
        }
    }

    /**
     * The switch between the two paths used all through the holder. It checks, in order: the card
     * exists, it has info, the info's video URL is non-empty, and the feed is set to style two.
     * The first failing check logs its reason and returns false.
     */
    public final boolean isVideoAdPlayable(AdCard adData) {
        if (adData == null) {
            Logger2.logDebug("DrawHolderAdNativeMix", "mix ad not support tt sdk player, ad is null", null);
            return false;
        }
        if (adData.getInfo() == null) {
            Logger2.logDebug("DrawHolderAdNativeMix", "mix ad not support tt sdk player, custom video is null", null);
            return false;
        }
        if (TextUtils.isEmpty(((TtCustomVideo) adData.getInfo()).video.getVideoUrl())) {
            Logger2.logDebug("DrawHolderAdNativeMix", "mix ad not support tt sdk player, custom video url is null", null);
            return false;
        }
        if (!FeedManager.getInstance().isStyleTwo()) {
            Logger2.logDebug("DrawHolderAdNativeMix", "mix ad not support tt sdk player, setting is ad sdk player", null);
            return false;
        }
        Logger2.logDebug("DrawHolderAdNativeMix", "mix ad support tt sdk player", null);
        return true;
    }

    /**
     * Used when the embedded player cannot be used. It subscribes adEventListener, attaches event
     * and video-state listeners, and replaces the frame's content with the ad's own view.
     * removeAllViews comes first so repeated calls from onPause do not stack views.
     */
    public final void initAdView(AdCard m, int feedPosition) {
        if (m == null) {
            return;
        }
        EventBus.getInstance().register(adEventListener);

        AdCard adData = m;
        adData.setAdEventListener(new DrawAdEventListener(this, feedPosition));
        adData.setVideoStateListener(new DrawLoadCallback(this));

        adView = adData.getView();

        if (adView != null) {
            videoFrame.removeAllViews();
            videoFrame.addView(adView);
        }
    }

    @Override
    public void onActivityAttached(Activity activity, AdCard.DialogListener listener) {
        // Shows the ad's dialog only when an ad is held; otherwise it does nothing.
        if (adData != null) {
            adData.show(activity, listener);
        }
    }

    /**
     * Ads shorter than 12 s show the button row in blue from the start, because
     * updateCardByProgress skips them. Longer ads show only the source row, and the button fades
     * in at 5 s.
     */
    public final void showAdLayouts(AdCard adData) {
        commLayout.setVisibility(View.VISIBLE);
        commLayout.setMarqueeVisible(true);
        if (adData.getTimestamp() < 12 * 1000) {
            // 小卡和蓝色按钮阶段
            buttonLayout.setVisibility(View.VISIBLE);
            sourceLayout.setVisibility(View.VISIBLE);
            adActionButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else {
            sourceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restarts the comment layout's music and refreshes its cover from the held ad, if any.
     */
    public final void initCommLayout() {
        commLayout.startMusic();
        if (adData != null) {
            showMusicAvatar(adData);
        }
    }

    public final void showMusicAvatar(AdCard adData) {
        // Skips loading when the comment layout has no music image view.
        if (commLayout.getMusicImgView() != null) {
            ImageRequestBuilder builder = s_2.with(AppContextHolder.appContext)
                    .load(adData.getDescription());
            builder.placeholder(R.drawable.ttdp_music_avatar_default);
            builder.centerCrop();
            builder.data.resize(ScreenUtils2.dpToPx(30), ScreenUtils2.dpToPx(30));
            builder.into(commLayout.getMusicImgView(), null);

        }
    }

    public final void resetFlags() {
        isBigCardShown = false;
        isBlueButtonAnimated = false;
        isSmallCardAnimated = false;
    }

    /**
     * Creates the animation lazily and shares one instance: a 500 ms accelerating fade from 0 to
     * 1. Each card stage reuses it.
     */
    public final Animation getFadeInAnimation() {
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnimation.setDuration(500);
            fadeInAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return fadeInAnimation;
    }

    /** Shows the button and source rows again; the big card keeps its state. */
    public final void showCardViews() {
        if (buttonLayout != null) {
            buttonLayout.setVisibility(View.VISIBLE);
        }
        if (sourceLayout != null) {
            sourceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null checks are needed because onComplete and onRecycle2 can run before bindAdViews has
     * found the card rows.
     */
    public final void hideCardViews() {
        if (bigCardLayout != null) {
            bigCardLayout.setVisibility(View.GONE);
        }
        if (buttonLayout != null) {
            buttonLayout.setVisibility(View.GONE);
        }
        if (sourceLayout != null) {
            sourceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets isVideoStopped before start, so the coming onRenderStart passes its gate and sends the
     * start reports. It also clears the end page and play icon, and restores the comment layout
     * and cards.
     */
    public void playVideoAd() {
        isVideoStopped = true;
        isEndCardVisible = false;
        playIcon.clearAnimation();
        playIcon.setVisibility(View.GONE);
        overLayout.setVisibility(View.GONE);

        initCommLayout();
        if (adData != null) {
            showAdLayouts(adData);
        }

        videoPlayer.setLooping(false);
        videoPlayer.start();
    }

    /**
     * Full teardown. The break report is sent before the ad is released, because it needs adData's
     * info. The listener is cleared before release, so no callback reaches a torn-down holder.
     */
    @Override
    public void onRecycle2() {
        isDestroyed = true;
        isPausedForAd = false;
        currentIndex = 0;

        if (videoFrame != null) {
            videoFrame.removeAllViews();
        }
        playController.reset();
        playController.callback = null;
        EventBus eventBus = EventBus.getInstance();
        try {
            // Removes the subscriber straight from the bus list. Any failure is ignored.
            eventBus.subscribers.remove(adEventListener);
        } catch (Throwable ignored) {

        }

        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }

        if (overLayout != null) {
            overLayout.setVisibility(View.GONE);
        }

        hideCardViews();

        // A break is reported only for a started player-path video that ended without the end page
        // showing.
        if (isVideoReady && !isEndCardVisible && isVideoAdPlayable(adData)) {
            if (adData != null && adData.getInfo() != null) {
                TTFeedAd.CustomizeVideo customVideo = ((TtCustomVideo) adData.getInfo()).video;
                if (customVideo != null) {
                    customVideo.reportVideoBreak(playProgress);
                }
            }
        }
        if (videoPlayer != null) {
            videoPlayer.setVideoListener(null);
            videoPlayer.release();
        }
        if (adData != null) {
            adData.release();
            adData = null;
        }
        if (commLayout != null) {
            commLayout.stopMusic();
        }
    }

    /**
     * Leaves the page. On the ad-view path, it detaches the EmptyView child, if found, and
     * remembers its parent. On the player path, it stops playback, clears animations and cards,
     * and reports one pause unless one was already reported or the end page is up.
     */
    @Override
    public void onRecycle() {
        isResumed = false;
        if (!isVideoAdPlayable(adData)) {
            if (adData != null) {
                try {
                    emptyView = findEmptyView(adView);
                    if (emptyView != null) {
                        ViewParent parent = emptyView.getParent();
                        if (parent instanceof ViewGroup) {
                            parentContainer = (ViewGroup) parent;
                        }
                        if (parentContainer != null && emptyView != null) {
                            parentContainer.removeView(emptyView);
                        }
                    }
                } catch (Throwable ignore) {

                }
            }
        } else {
            // 把广告播放状态停下来
            isVideoStopped = false;
            isAdStopped = true;
            isCustomVideo = false;
            videoPlayer.stop();
            playController.reset();
            playIcon.clearAnimation();
            adActionButton.clearAnimation();
            buttonLayout.clearAnimation();
            bigCardLayout.clearAnimation();
            overLayout.setVisibility(View.GONE);

            if (isVideoAdPlayable(adData)) {
                resetFlags();
                hideCardViews();
                if (adData != null && adData.getInfo() != null && !isPausedForAd && !isEndCardVisible) {
                    ((TtCustomVideo) adData.getInfo()).savePosition(playProgress);
                    reportPause();
                }
            }
            // Marks the ad as paused, so a later continue can be reported. With the end page
            // showing, the flag is left as it was.
            if (!isEndCardVisible) {
                isPausedForAd = true;
            }
        }
    }

    /**
     * Sets isResumed and makes the item active. On the player path it starts playback. Otherwise
     * it rebuilds the ad view if the end page had been kept, then re-adds the detached EmptyView
     * as the parent's last child.
     */
    @Override
    public void onPause() {
        isResumed = true;
        isEndCardReported = false;
        if (isVideoAdPlayable(adData)) {
            playVideoAd();
        } else {
            if (isEndCardVisible) {
                initCommLayout();
                if (adData != null) {
                    showAdLayouts(adData);
                }
                initAdView(adData, adPosition);
                isEndCardVisible = false;
            }
            try {
                if (parentContainer != null && emptyView != null) {
                    parentContainer.removeView(emptyView);
                    parentContainer.addView(emptyView);
                }
            } catch (Throwable ignore) {

            }
        }
    }

    /**
     * Clears isResumed, pauses the end-page timer and a playing video, and records isPlayerPaused
     * so onDestroy can restart playback.
     */
    @Override
    public void onResume() {
        isResumed = false;
        playController.pause();
        isVideoStopped = false;
        isPlayerPaused = true;
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
            playIcon.clearAnimation();
        }
    }

    /**
     * Restarts playback only after a pause from onResume, with no pending timer message, on the
     * player path and with no end page. The timer is resumed whenever the player path applies.
     */
    @Override
    public void onDestroy() {
        isResumed = true;
        if (isPlayerPaused && videoPlayer != null) {
            isPlayerPaused = false;

            if (playController.pendingMessage == 0
                    && isVideoAdPlayable(adData)
                    && !isEndCardVisible) {
                playVideoAd();
            }
        }
        if (isVideoAdPlayable(adData)) {
            playController.resume();
        }
    }

    /**
     * Returns an empty map unless both adModel and adData exist. Extras are merged last, so their
     * keys overwrite ad_id or request_id.
     */
    public final Map<String, Object> getReportParams() {
        HashMap<String, Object> params = new HashMap<>();
        if (adModel != null && adData != null) {
            params.put("ad_id", adModel.name);
            params.put("request_id", adData.getAuthor());
            Map<String, Object> extras = adData.getExtras();
            if (extras != null) {
                params.putAll(extras);
            }
        }
        return params;
    }

    /**
     * Sends a pause report to AdReporter, then to this ad's listener, if one is registered.
     */
    public final void reportPause() {
        AdReporter.getInstance().onPlayPause(adModel);
        IDPAdListener listener = getDPAdListener();
        if (listener != null) {
            listener.onDPAdPlayPause(getReportParams());
        }
    }

    // 递归查找类名为 EmptyView 的子视图
    public final View findEmptyView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View childAt = group.getChildAt(i);
                if ("EmptyView".equals(childAt.getClass().getSimpleName())) {
                    return childAt;
                }
                View found = findEmptyView(childAt);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Looks up the listener registered under this ad model's name. It returns null when there is
     * no registry or no model.
     */
    public final IDPAdListener getDPAdListener() {
        if (AdManager.getInstance().listeners != null &&
                adModel != null) {
            return AdManager.getInstance().listeners.get(adModel.name);
        }
        return null;
    }
}
