/*
 * Renders one banner card for a feed item inside a frame layout and passes show and click events
 * to the caller's listener. The constructor inflates the banner layout into this view. bindData
 * must then be called to store the item, the widget parameters and the code id, create the event
 * reporter and fill in the views. With no item, only the empty view is shown; otherwise the cover,
 * a gradient title bar at the top or bottom, and the like count are set. Attaching to a window and
 * handleClick both send the item's group id to the listener.
 */
package com.bytedance.sdk.dp.proguard.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPCornerFrameLayout;
import com.bytedance.sdk.dp.proguard.imageloader.ImageLoader;
import com.bytedance.sdk.dp.proguard.imageloader.ImageRequestBuilder;

import java.util.HashMap;
import java.util.List;

import app.init2.ActivateReporter;
import app.banner.BannerCardClickListener;
import app.banner.BannerClickListener;
import app.news.model.FeedItem;
import app.news.model.ImageInfo;
import app.common.ScreenUtils2;
import app.common.TextUtil;
import app.common.Logger2;
import app.common.AppContextHolder;

public class BannerView extends FrameLayout {

    /**
     * These public fields are all null until bindData runs, and the attach callback and
     * handleClick read them from there.
     */
    public ActivateReporter eventTracker;
    public String codeId;
    public FeedItem adData;
    public DPWidgetBannerParams params;

    public BannerView(Context context) {
        super(context);
        // The layout is inflated with the application context rather than the constructor's
        // context, and is attached as this frame layout's child.
        View.inflate(AppContextHolder.appContext, R.layout.ttdp_banner_view, this);
    }

    public void bindData(FeedItem adData, DPWidgetBannerParams params, String codeId) {
        this.adData = adData;
        this.params = params;
        this.codeId = codeId;
        // A new reporter is built on every bind, tagged "banner" with the current code id.
        this.eventTracker = new ActivateReporter(null, codeId, "banner", null);
        DPCornerFrameLayout bannerLayout = findViewById(R.id.ttdp_banner_layout);
        FrameLayout emptyViewLayout = findViewById(R.id.ttdp_banner_empty_view);
        RelativeLayout contentContainer = findViewById(R.id.ttdp_banner_content_container);

        // Each radius is converted from dp to pixels. Any exception here, such as a missing radius
        // array, is only printed, so binding goes on and the corners keep their old radii.
        try {
            float[] radii = new float[params.mRadius.length];
            for (int i = 0; i < params.mRadius.length; i++) {
                radii[i] = ScreenUtils2.dpToPx(params.mRadius[i]);
            }
            bannerLayout.setRadius(radii);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null item shows the empty view with its own click listener and hides the content. The
        // card-wide listener below is only set when there is content.
        if (this.adData == null) {
            emptyViewLayout.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
            emptyViewLayout.setOnClickListener(new BannerClickListener(this));
        } else {
            emptyViewLayout.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
            ImageView coverView = findViewById(R.id.ttdp_banner_cover);
            ImageInfo image = adData.imageInfo;
            // The main image URL wins. Otherwise the first cover URL is used, and if neither
            // exists a null URL is passed to the loader.
            String imageUrl = image != null ? image.url : null;
            if (imageUrl == null) {
                List<ImageInfo> cover = adData.coverList;
                if (cover != null && !cover.isEmpty()) {
                    imageUrl = adData.coverList.get(0).url;
                }
            }
            ImageRequestBuilder request = ImageLoader.with(AppContextHolder.appContext).load(imageUrl);
            request.tag("draw_video");
            // RGB_565 stores 2 bytes per pixel and has no alpha, so it halves memory compared with
            // ARGB_8888.
            request.data.config = Bitmap.Config.RGB_565;
            request.noFade = true;
            request.centerCrop();
            request.into(coverView, null);
            LinearLayout titleLayout = findViewById(R.id.ttdp_banner_title_layout);
            RelativeLayout.LayoutParams titleLayoutParams =
                    (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
            // The gradient runs from black at alpha 0xB3 (about 70% opaque) to fully transparent.
            int[] gradientColor = {0xB3000000, 0x00000000};
            // 2: title at the bottom of the banner
            if (this.params.mTitleGravity == 2) {
                GradientDrawable bottomDrawable =
                        new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColor);
                bottomDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                titleLayout.setBackgroundDrawable(bottomDrawable);
                titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {
                GradientDrawable topDrawable =
                        new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColor);
                topDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                titleLayout.setBackgroundDrawable(topDrawable);
                titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }

            TextView titleView = findViewById(R.id.ttdp_banner_title);
            LinearLayout.LayoutParams titleParams =
                    (LinearLayout.LayoutParams) titleView.getLayoutParams();
            titleParams.setMargins(ScreenUtils2.dpToPx(this.params.mTitleLeftMargin), 0, 0, 0);
            titleView.setLayoutParams(titleParams);
            titleView.setText(this.adData.title);
            titleView.setTextSize(this.params.mTitleTextSize);
            titleView.setTextColor(this.params.mTitleTextColor);
            Typeface titleTypeface = this.params.mTitleTypeface;
            if (titleTypeface != null) {
                titleView.setTypeface(titleTypeface);
            }
            TextView likeView = findViewById(R.id.ttdp_banner_up_text);
            LinearLayout.LayoutParams likeParams =
                    (LinearLayout.LayoutParams) likeView.getLayoutParams();
            // The left gap from the title is fixed at 16dp, and the right margin comes from the
            // parameters.
            likeParams.setMargins(ScreenUtils2.dpToPx(16.0f), 0, ScreenUtils2.dpToPx(this.params.mTitleRightMargin), 0);
            likeView.setLayoutParams(likeParams);
            // The formatted like count is followed by a Chinese suffix meaning "people liked".
            likeView.setText(
                    TextUtil.formatCount(this.adData.likeCount, 2) + "人点赞");
            likeView.setTextSize(this.params.mUpTextSize);
            likeView.setTextColor(this.params.mUpTextColor);
            Typeface upTypeface = this.params.mUpTypeface;
            if (upTypeface != null) {
                likeView.setTypeface(upTypeface);
            }
            likeView.setVisibility(this.params.mShowUp ? View.VISIBLE : View.GONE);
            this.setOnClickListener(new BannerCardClickListener(this));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.logDebugMessage("onAttachedToWindow");
        // This fires on every attach, but only after bindData has supplied parameters with a
        // listener and a non-null item.
        if (this.params != null && this.params.mListener != null && adData != null) {
            HashMap<String, Object> extraData = new HashMap<>();
            extraData.put("group_id", adData.groupId);
            this.params.mListener.onDPClientShow(extraData);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.logDebugMessage("onDetachedFromWindow");
    }

    /**
     * Reports a click on the banner and notifies the listener.
     */
    public static void handleClick(BannerView bannerView) {
        // The activation is reported first, with the parameters' scene, before the listener gets
        // the group id.
        if (bannerView.eventTracker != null) {
            bannerView.eventTracker.reportActivate(bannerView.params.mScene);
        }
        if (bannerView.params != null && bannerView.params.mListener != null && bannerView.adData != null) {
            HashMap<String, Object> extraData = new HashMap<>();
            extraData.put("group_id", bannerView.adData.groupId);
            bannerView.params.mListener.onDPClick(extraData);
        }
    }
}
