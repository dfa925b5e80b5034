/*
 * Renders one short-video card inside a FrameLayout, using one of two layouts picked by style.
 * Style 1 gives an in-feed row with cover, title, duration and a bottom text line; any other style
 * gives a cover-only card with an overlaid title. render stores the item, params and category in
 * public fields, inflates the layout, and then either shows an empty placeholder (null item) or
 * fills in the content and attaches a click listener. It also creates the event reporter once.
 * Attaching to a window sends a show callback for the item. The static openVideoDetail reads the
 * fields render set, hands them to DPDrawPlayActivity through its static fields, starts it, and
 * reports an event.
 */
package com.bytedance.sdk.dp.proguard.videocard2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.imageloader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import app.util.json.JsonUtils;
import app.util.message.MessageBuilder;
import video.singlecard.ui.ActionClickListener;
import video.singlecard.ui.ButtonClickListener;
import video.singlecard.ui.CardClickListener;
import video.singlecard.ui.ItemClickListener;
import com.bytedance.sdk.dp.proguard.imageloader.ImageRequestBuilder;
import app.news.model.FeedItem;
import app.init2.ActivateReporter;
import app.feed.config.FeedManager;
import app.common.AppContextHolder;
import app.common.Logger2;
import app.common.TextUtil;

public class DPVideoSingleCardView extends FrameLayout {

    /**
     * Optional display and callback options. render treats null as "hide nothing", and
     * openVideoDetail swaps null for default params.
     */
    public DPWidgetVideoSingleCardParams mParams;
    /**
     * Built only while still null at the end of render, so later renders with another category or
     * style keep the first reporter.
     */
    public ActivateReporter mEventParams;
    /**
     * The video being shown. Null makes render show the empty placeholder instead of the content.
     */
    public FeedItem mItem;
    public String mCategory;
    /**
     * render tests this against 1 to pick the in-feed layout, while openVideoDetail tests it
     * against 0 to pick its branch and event tag.
     */
    public int mStyle = 0;

    public DPVideoSingleCardView(Context context) {
        super(context);
    }

    /**
     * Can be called again with new data, because each call drops the previous children before
     * inflating a fresh layout.
     */
    public void render(int style, FeedItem item, DPWidgetVideoSingleCardParams params, String category) {
        this.mStyle = style;
        this.mItem = item;
        this.mParams = params;
        this.mCategory = category;
        if (mStyle == 1) {
            // Without clearing first, each render would add another inflated layout on top of the
            // old one.
            removeAllViews();
            View.inflate(AppContextHolder.context, R.layout.ttdp_video_single_card_news_view, this);
            final FrameLayout emptyLayout = (FrameLayout) findViewById(R.id.ttdp_video_single_card_empty_view);
            final LinearLayout contentLayout = (LinearLayout) findViewById(R.id.ttdp_video_single_card_content_container);
            if (mItem == null) {
                emptyLayout.setVisibility(VISIBLE);
                contentLayout.setVisibility(GONE);
                // The placeholder gets its own listener, so a click on an empty card is handled
                // apart from item clicks.
                emptyLayout.setOnClickListener(new ActionClickListener(this));
            } else {
                emptyLayout.setVisibility(GONE);
                contentLayout.setVisibility(VISIBLE);

                DPRoundImageView coverView = (DPRoundImageView) findViewById(R.id.ttdp_video_single_card_news_cover);
                ImageView playView = (ImageView) findViewById(R.id.ttdp_video_single_card_news_play);
                TextView titleView = (TextView) findViewById(R.id.ttdp_video_single_card_news_title);
                TextView durationView = (TextView) findViewById(R.id.ttdp_video_single_card_news_duration);
                TextView otherView = (TextView) findViewById(R.id.ttdp_video_single_card_news_other);

                if (mItem != null) {
                    // The cover URL comes from imageInfo first and falls back to the first
                    // coverList entry. If both are missing, null is passed to load.
                    String coverUrl = null;
                    if (mItem.imageInfo != null) {
                        coverUrl = mItem.imageInfo.url;
                    }
                    if (coverUrl == null) {
                        if (mItem.coverList != null && !mItem.coverList.isEmpty()) {
                            coverUrl = mItem.coverList.get(0).url;
                        }
                    }
                    ImageRequestBuilder requestBuilder = ImageLoader.with(AppContextHolder.context).load(coverUrl);
                    requestBuilder.tag("draw_video");
                    // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888 and drops alpha,
                    // which halves cover bitmap memory.
                    requestBuilder.data.config = Bitmap.Config.RGB_565;
                    requestBuilder.noFade = true;
                    // video style 1 shows the whole cover, any other style crops it
                    if (FeedManager.getInstance().config.videoStyle != 1) {
                        requestBuilder.centerCrop();
                        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        // The guard keeps center-inside and center-crop exclusive on one request,
                        // and the view's scale type is set to match whichever mode is used.
                        ImageRequestBuilder.RequestData data = requestBuilder.data;
                        if (data.centerCrop) {
                            throw new IllegalStateException("Center inside can not be used after calling centerCrop");
                        }
                        data.centerInside = true;
                        coverView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }
                    requestBuilder.into(coverView, null);
                    // The corner radius comes from global feed config, not from the card params.
                    coverView.setCornerRadius(FeedManager.getInstance().config.cardCornerRadius);
                    // The hide flags only change visibility; the text below is still set, so
                    // showing the view again needs no re-render.
                    if (mParams != null && mParams.mIsHidePlay) {
                        playView.setVisibility(GONE);
                    }
                    if (mParams != null && mParams.mIsHideTitle) {
                        titleView.setVisibility(GONE);
                    }
                    titleView.setText(mItem.title);
                    durationView.setText(TextUtil.formatDuration(mItem.getImageHeight()));

                    new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    // Builds the bottom line from a fixed label, the author name when non-empty,
                    // and the comment count with its suffix. For example, 12 comments and no
                    // author gives the label, a space, then "12评论 ".
                    StringBuilder builder = new StringBuilder();
                    builder.append("小视频").append(" ");
                    if (mItem.author != null && !TextUtils.isEmpty(mItem.author.name)) {
                        builder.append(mItem.author.name).append(" ");
                    }
                    builder.append(mItem.commentCount).append("评论 ");
                    if (mParams != null && mParams.mIsHideBottomInfo) {
                        otherView.setVisibility(GONE);
                    }
                    otherView.setText(builder.toString());
                    // The whole card becomes clickable only when an item exists; the empty state
                    // uses the placeholder listener instead.
                    setOnClickListener(new ItemClickListener(this));
                }
            }
        } else {
            removeAllViews();
            View.inflate(AppContextHolder.context, R.layout.ttdp_video_single_card_view, this);
            final FrameLayout emptyLayout = (FrameLayout) findViewById(R.id.ttdp_video_single_card_empty_view);
            final FrameLayout contentLayout = (FrameLayout) findViewById(R.id.ttdp_video_single_card_content_container);

            if (mItem == null) {
                emptyLayout.setVisibility(VISIBLE);
                contentLayout.setVisibility(GONE);
                // The pop-style placeholder uses a different listener class than the in-feed one.
                emptyLayout.setOnClickListener(new ButtonClickListener(this));
            } else {
                emptyLayout.setVisibility(GONE);
                contentLayout.setVisibility(VISIBLE);

                ImageView coverView = (ImageView) findViewById(R.id.ttdp_video_single_card_iv);
                TextView titleView = (TextView) findViewById(R.id.ttdp_video_single_card_tv);
                RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.ttdp_video_single_card_tv_bg);
                ImageView playView = (ImageView) findViewById(R.id.ttdp_video_single_card_play);

                if (mItem != null) {
                    String coverUrl = null;
                    if (mItem.imageInfo != null) {
                        coverUrl = mItem.imageInfo.url;
                    }
                    if (coverUrl == null) {
                        if (mItem.coverList != null && !mItem.coverList.isEmpty()) {
                            coverUrl = mItem.coverList.get(0).url;
                        }
                    }
                    ImageRequestBuilder requestBuilder = ImageLoader.with(AppContextHolder.context).load(coverUrl);
                    requestBuilder.tag("draw_video");
                    requestBuilder.data.config = Bitmap.Config.RGB_565;
                    requestBuilder.noFade = true;
                    // This layout always center-crops, whatever the feed videoStyle setting is.
                    requestBuilder.centerCrop();
                    requestBuilder.into(coverView, null);
                    if (mParams != null && mParams.mIsHidePlay) {
                        playView.setVisibility(GONE);
                    }
                    if (mParams != null && mParams.mIsHideTitle) {
                        titleView.setVisibility(GONE);
                        // The title background is hidden along with the text, so no empty bar is
                        // left over the cover.
                        titleLayout.setVisibility(GONE);
                    }
                    titleView.setText(mItem.title);
                    setOnClickListener(new CardClickListener(this));
                }
            }
        }
        // The page type is "inflow_single_card" for style 1 and "pop_single_card" otherwise, fixed
        // by the style at the first render.
        if (mEventParams == null) {
            String pageType = "pop_single_card";
            if (mStyle == 1) {
                pageType = "inflow_single_card";
            }
            mEventParams = new ActivateReporter(null, mCategory, pageType, null);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.logDebugMessage("onAttachedToWindow");
        // Fires on every attach, not once per item, and only when both a listener and an item are
        // present. The map carries just the item's group id.
        if (mParams != null && mParams.mListener != null && mItem != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("group_id", mItem.groupId);
            mParams.mListener.onDPClientShow(map);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.logDebugMessage("onDetachedFromWindow");
    }

    /**
     * Detail data goes through static fields of DPDrawPlayActivity, so they must all be set before
     * the start call. A card loaded without params opens it with the default ones.
     */
    public static void openVideoDetail(DPVideoSingleCardView view) {
        // A card rendered without params still opens the player, using default params for ad ids,
        // scene and listeners.
        DPWidgetVideoSingleCardParams params = view.mParams != null ? view.mParams : DPWidgetVideoSingleCardParams.obtain();
        // The two branches set the same fields; only sFrom differs, 10 for style 0 and 4 for any
        // other style.
        if (view.mStyle == 0) {
            DPDrawPlayActivity.sItem = view.mItem;
            DPDrawPlayActivity.sAdCodeId = params.mVideoCardInnerAdCodeId;
            DPDrawPlayActivity.sNativeAdCodeId = params.mVideoCardInnerNativeAdCodeId;
            DPDrawPlayActivity.sScene = params.mScene;
            DPDrawPlayActivity.sFrom = 10;
            DPDrawPlayActivity.sListener = params.mListener;
            DPDrawPlayActivity.sAdListener = params.mAdListener;
            DPDrawPlayActivity.sReportTopPadding = params.mReportTopPadding;
            // FLAG_ACTIVITY_NEW_TASK is required because the start goes through an application
            // context rather than an Activity.
            MessageBuilder.startActivityWithFlags(AppContextHolder.context, DPDrawPlayActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            DPDrawPlayActivity.sItem = view.mItem;
            DPDrawPlayActivity.sAdCodeId = params.mVideoCardInnerAdCodeId;
            DPDrawPlayActivity.sNativeAdCodeId = params.mVideoCardInnerNativeAdCodeId;
            DPDrawPlayActivity.sScene = params.mScene;
            DPDrawPlayActivity.sFrom = 4;
            DPDrawPlayActivity.sListener = params.mListener;
            DPDrawPlayActivity.sAdListener = params.mAdListener;
            DPDrawPlayActivity.sReportTopPadding = params.mReportTopPadding;
            MessageBuilder.startActivityWithFlags(AppContextHolder.context, DPDrawPlayActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Style 0 reports "video_pop" and every other style reports "video_single_card", matching
        // the sFrom split above.
        String eventTag = "video_pop";
        if (view.mStyle != 0) {
            eventTag = "video_single_card";
        }
        // The event is reported after the start call, using position and scene from the same
        // params object, defaults included.
        JsonUtils.reportEvent(eventTag, params.mComponentPosition, params.mScene, view.mItem, null);
    }
}
