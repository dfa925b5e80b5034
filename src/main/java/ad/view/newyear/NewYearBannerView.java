/*
 * Builds a bottom banner for a native ad from an inflated layout and shows it through a host once
 * both the ad content and a render call are in place. init fills the title, description and button
 * text with fallbacks, puts the media view or a big image over a blurred background in the media
 * container, and binds the tappable views to the ad data. The rendered flag (content ready) and
 * the adReady flag (render was called) let an image that finishes loading after render trigger
 * render again from showBigImage. destroy stops the endless button shake started by render and
 * recycles the background bitmap.
 */
package ad.view.newyear;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.R;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeData;
import sdk.base.handler.DensityUtil;
import app.picture.PictureLoader;
import ad.manager.nativead.AdViewHost;
import app.util.message.MessageBuilder;

import java.util.ArrayList;
import java.util.Objects;

public class NewYearBannerView extends NativeAdView {
    public static final int DEFAULT_INDEX = 0;
    public TextView actionButton;
    /**
     * True once the media view or big image has been placed; render shows nothing while it is
     * false, and a failed image load sets it back to false.
     */
    public boolean rendered;
    /**
     * Kept from the last render call so showBigImage can run render again with it after a late
     * image load.
     */
    public AdViewHost host;
    /**
     * Set by render; tells showBigImage that render already ran and must be repeated now that
     * content is ready.
     */
    public boolean adReady;
    /**
     * Bitmap held by this view for the blurred background, either an RGB_565 copy or a downloaded
     * image; destroy recycles it.
     */
    public Bitmap backgroundBitmap;
    private AnimatorSet shakeAnimator;
    public View dialogLayout;

    public NewYearBannerView(Context context, NativeMsgData adRegistry) {
        super(context, adRegistry);
    }

    /**
     * Overlays the ad-mark logo at the container's bottom-right corner, falling back to a bundled
     * drawable when the ad has no logo bitmap, and puts the ad source label to its left when one
     * is given.
     */
    private void setGGLogo(FrameLayout parentLayout) {
        ImageView logoImageView = new ImageView(this.context);
        Bitmap iconBitmap = this.adInfo.mLogoBitmap;
        if (iconBitmap != null) {
            logoImageView.setImageBitmap(iconBitmap);
        } else {
            logoImageView.setImageResource(R.drawable.bg_guanggao_vigame);
        }

        int logoWidth = DensityUtil.dpToPx(this.context, 30.0F);
        int logoHeight = DensityUtil.dpToPx(this.context, 15.0F);
        android.widget.FrameLayout.LayoutParams logoLayoutParams = new android.widget.FrameLayout.LayoutParams(logoWidth, logoHeight);
        // 85 is Gravity.BOTTOM (80) | Gravity.RIGHT (5), so the logo hugs the bottom-right corner.
        logoLayoutParams.gravity = 85;
        logoImageView.setId(com.kwad.sdk.R.id.img_logo);
        parentLayout.addView(logoImageView, logoLayoutParams);
        if (!TextUtils.isEmpty(this.adInfo.mAdSource)) {
            TextView sourceTextView = new TextView(this.context);
            sourceTextView.setId(R.id.tv_source);
            sourceTextView.setBackgroundColor(Color.parseColor("#80000000"));
            sourceTextView.setText(this.adInfo.mAdSource);
            sourceTextView.setPadding(DensityUtil.dpToPx(this.context, 5.0F), 0, DensityUtil.dpToPx(this.context, 5.0F), 0);
            sourceTextView.setGravity(Gravity.CENTER);
            // -1 is opaque white, readable on the half-transparent black background.
            sourceTextView.setTextColor(-1);
            sourceTextView.setTextSize(10.0F);
            sourceTextView.setText(this.adInfo.mAdSource);
            android.widget.FrameLayout.LayoutParams sourceLayoutParams = new android.widget.FrameLayout.LayoutParams(-2, -2);
            sourceLayoutParams.gravity = 85;
            // The 35dp right margin clears the 30dp logo with a 5dp gap, so label and logo sit
            // side by side.
            sourceLayoutParams.rightMargin = DensityUtil.dpToPx(this.context, 35.0F);
            parentLayout.addView(sourceTextView, sourceLayoutParams);
        }

    }

    /**
     * Builds the whole banner: text, media, download-state labels and click binding; putting it on
     * screen happens separately in render, possibly after an image load started here finishes.
     */
    @Override
    public void init() {
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Collects the views that should count as ad clicks; they are handed to
        // bindInteractionViews at the end.
        ArrayList<View> clickableViews = new ArrayList<>();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = Gravity.BOTTOM;

        // Inflated without a parent, then added at full width and wrapped height, aligned to the
        // bottom.
        View dialogView = LayoutInflater.from(this.context).inflate(com.kwad.sdk.R.layout.native_newyear_banner, null);
        addView(dialogView, layoutParams);
        // Setting a listener makes the banner root clickable, so taps on its empty areas are
        // consumed by it rather than passing to views below; the listener itself does nothing.
        setOnClickListener(new ClickListener());
        this.dialogLayout = findViewById(R.id.dialog_layout);
        this.actionButton = (TextView)findViewById(R.id.dialog_btn);
        TextView titleTextView = (TextView)findViewById(R.id.dialog_title);
        TextView descTextView = (TextView)findViewById(R.id.dialog_text);
        TextView actionButton = (TextView)findViewById(R.id.dialog_btn);
        FrameLayout bigImage = (FrameLayout)findViewById(com.kwad.sdk.R.id.fl_mediaViewContainer);
        ImageView closeView = (ImageView)findViewById(R.id.close_view);

        // Media container keeps a 16:9 ratio against the 100dp banner height
        ViewGroup.LayoutParams imageLayoutParams = bigImage.getLayoutParams();
        // Width is 100dp in pixels times 16 / 9 with integer division; at density 3 that is 300 *
        // 16 / 9 = 533px.
        imageLayoutParams.width = DensityUtil.dpToPx(this.context, 100) * 16 / 9;
        bigImage.setLayoutParams(imageLayoutParams);

        clickableViews.add(this.dialogLayout);

        String descStr;
        if (!TextUtils.isEmpty(this.adInfo.mDesc)) {
            descStr = this.adInfo.mDesc;
        } else {
            descStr = "";
        }
        // An empty description hides the text but keeps its space (INVISIBLE, not GONE), so the
        // layout does not shift.
        if (!TextUtils.isEmpty(descStr)) {
            descTextView.setText(descStr);
        } else {
            descTextView.setVisibility(View.INVISIBLE);
        }

        String buttonText = this.adInfo.mButtonText;
        // Falls back to a fixed default label when the ad gives no button text.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = "点击查看";
        }
        actionButton.setText(buttonText);
        clickableViews.add(actionButton);


        String titleStr;
        if (!TextUtils.isEmpty(this.adInfo.mTitle)) {
            titleStr = this.adInfo.mTitle;
        } else {
            titleStr = "猜你喜欢";
        }
        titleTextView.setText(titleStr);
        clickableViews.add(titleTextView);
        // The close icon tears the banner down through destroy instead of just hiding it.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewYearBannerView.this.destroy();
            }
        });

        // 添加回调监听器
        this.adInfo.mDownloadListener = new NativeData.OOO0() {
            // These callbacks relabel the button as an app download advances, using the local
            // actionButton, which is the same view as the field. Labels change only when the ad
            // supplied its own button text, and a failure puts that text back.
            @Override
            public void onFailed(int progress, String message) {
                if (!TextUtils.isEmpty(adInfo.mButtonText) && actionButton != null) {
                    actionButton.setText(adInfo.mButtonText);
                }

            }

            @Override
            public void onDownloaded() {
                if (!TextUtils.isEmpty(adInfo.mButtonText) && actionButton != null) {
                    actionButton.setText("点击安装");
                }

            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onInstalled() {
                if (!TextUtils.isEmpty(adInfo.mButtonText) && actionButton != null) {
                    actionButton.setText("点击打开");
                }

            }
        };


        // A ready-made media view takes priority over a static image and marks the banner rendered
        // at once.
        View mediaView = this.adInfo.mediaView;
        if (mediaView != null) {
            this.rendered = true;
            // A view can have only one parent, so it is detached from any earlier container before
            // being added here.
            if (mediaView.getParent() != null) {
                ((ViewGroup)mediaView.getParent()).removeView(mediaView);
            }

            android.widget.FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(-1, -1);
            mediaParams.gravity = Gravity.CENTER;

            // The background layers go in first so the media view and then the logo are drawn
            // above them.
            this.setMediaBackground(bigImage, this.adInfo.bigBitmap);
            bigImage.addView(mediaView, mediaParams);
            this.setGGLogo(bigImage);
            clickableViews.add(mediaView);
        } else {
            // Without a media view, a cached big bitmap is shown directly; otherwise the image is
            // downloaded, and with neither the open fails with code -12.
            String imageUrl = this.getImageUrl();
            Bitmap bigImageBitmap = this.adInfo.bigBitmap;

            if (bigImageBitmap != null) {
                this.showBigImage(bigImage, bigImageBitmap);
            } else if (!TextUtils.isEmpty(imageUrl)) {
                Context loadContext = this.context;
                PictureLoader.Listener imageListener = new PictureLoader.Listener() {
                    @Override
                    public void onError(String url, String error) {
                        MessageBuilder.logInfoConcat("load img failed: ", error, "NewYearBannerView");
                        NewYearBannerView.this.rendered = false;
                        // A failed download reports open failure code -13 and keeps the banner
                        // from rendering.
                        NewYearBannerView.this.adParam.openFail("-13", error, "", "");
                    }

                    @Override
                    public void onSuccess(String url, Bitmap loadedBitmap) {
                        MessageBuilder.logInfoConcat("load img Success url:", url, "NewYearBannerView");
                        // Caches the downloaded bitmap on the ad data before display so later uses
                        // need not fetch it again.
                        NewYearBannerView.this.adInfo.bigBitmap = loadedBitmap;
                        NewYearBannerView.this.showBigImage(bigImage, loadedBitmap);
                    }
                };
                PictureLoader.getShared().downloadBitmap(loadContext, imageUrl, imageListener);
            } else {
                this.rendered = false;
                this.adParam.openFail("-12", "image url is null", "", "");
            }
        }
        // Binds click handling on the ad data with re_layout as container; its layout params are
        // cast to FrameLayout.LayoutParams, so that layout must sit in a FrameLayout.
        View reView = this.findViewById(R.id.re_layout);
        NativeData nativeData = this.adInfo;
        ViewGroup reLayout = (ViewGroup)reView;
        ViewGroup.LayoutParams reLayoutParams = reView.getLayoutParams();
        Objects.requireNonNull(nativeData);
        nativeData.bindInteractionViews(reLayout, clickableViews, (FrameLayout.LayoutParams)reLayoutParams);

    }

    /**
     * Puts the big image into the media container above a blurred background, marks the banner
     * rendered and, if render already ran, runs it again so a late-loaded image gets shown. A null
     * bitmap reports open failure -13 instead.
     */
    public final void showBigImage(FrameLayout bigImage, Bitmap bitmap) {
        if (bitmap == null) {
            Log.i("NewYearBannerView", "load img failed: bitmap is null");
            this.rendered = false;
            this.adParam.openFail("-13", "");
        } else {
            ImageView bigImageView = new ImageView(this.context);
            bigImageView.setImageBitmap(bitmap);
            bigImageView.setId(R.id.img_big);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            android.widget.FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(-1, -1);
            imageParams.gravity = Gravity.CENTER;
            // Small square images keep their own size
            if (width == height && (float)width < 150.0F && (float)height < 150.0F) {
                imageParams.width = width;
                imageParams.height = height;
            }

            // A separate mutable RGB_565 copy serves as background, so destroy can recycle it
            // without touching the bitmap held by the ad data.
            Bitmap backgroundCopy = bitmap.copy(android.graphics.Bitmap.Config.RGB_565, true);
            this.backgroundBitmap = backgroundCopy;
            this.setMediaBackground(bigImage, backgroundCopy);
            bigImage.addView(bigImageView, imageParams);
            this.setGGLogo(bigImage);
            this.rendered = true;
            if (this.adReady) {
                this.render(this.adParam, this.host);
            }

        }
    }


    /**
     * Fills the media container with a background image cropped to fill and a blur overlay above
     * it. With no bitmap but an image URL it shows a translucent placeholder and downloads the
     * image into it later; with neither, only a half-transparent black background is set.
     */
    public final void setMediaBackground(FrameLayout bigImage, Bitmap bitmap) {
        if (bitmap != null) {
            ImageView bgImage = this.createBackgroundImage(this.context, bitmap);
            bigImage.addView(bgImage, new FrameLayout.LayoutParams(-1, -1));
            ImageView blurImage = new ImageView(this.context);
            blurImage.setScaleType(ImageView.ScaleType.FIT_XY);
            blurImage.setImageResource(R.drawable.blur);
            bigImage.addView(blurImage, new FrameLayout.LayoutParams(-1, -1));
        } else {
            String imageUrl = this.getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageView bgImage = this.createBackgroundImage(this.context, (Bitmap)null);
                bigImage.addView(bgImage, new FrameLayout.LayoutParams(-1, -1));
                ImageView blurImage = new ImageView(this.context);
                blurImage.setScaleType(ImageView.ScaleType.FIT_XY);
                blurImage.setImageResource(R.drawable.blur);
                bigImage.addView(blurImage, new FrameLayout.LayoutParams(-1, -1));
                Context loadContext = this.context;
                PictureLoader.Listener loader = new PictureLoader.Listener() {
                    @Override
                    public void onError(String url, String error) {
                        MessageBuilder.logInfoConcat("load bgimg failed: ", error, "NewYearBannerView");
                        // On failure the container falls back to the same half-transparent black
                        // used elsewhere.
                        bigImage.setBackgroundColor(Color.parseColor("#80000000"));
                    }

                    @Override
                    public void onSuccess(String url, Bitmap loadedBitmap) {
                        if (loadedBitmap == null) {
                            Log.i("NewYearBannerView", "load bgimg failed: bitmap is null");
                            bigImage.setBackgroundColor(Color.parseColor("#80000000"));
                        } else {
                            Log.i("NewYearBannerView", "load bgimg Success");
                            // The downloaded background becomes the bitmap that destroy recycles.
                            NewYearBannerView.this.backgroundBitmap = loadedBitmap;
                            bgImage.setImageBitmap(loadedBitmap);
                        }

                    }
                };
                PictureLoader.getShared().downloadBitmap(loadContext, imageUrl, loader);
            } else {
                bigImage.setBackgroundColor(Color.parseColor("#80000000"));
            }
        }

        Log.i("NewYearBannerView", "setMediaBG end");
    }


    /**
     * Records host and ad params and marks the ad ready; only when content is rendered and the
     * banner has no parent does it size itself to full width by 100dp at the bottom, report show
     * and open success, add itself to the host and start the shake. Otherwise showBigImage calls
     * it again once the image is in.
     */
    @Override
    public void render(ADParam adParam, AdViewHost adViewHost) {
        this.host = adViewHost;
        this.adReady = true;
        this.adParam = adParam;
        if (this.rendered) {
            // A banner that already has a parent is not added a second time; the case is only
            // logged.
            if (this.getParent() != null) {
                Log.e("NewYearBannerView", "不知道从哪里来的parent：" + this);
            } else {
                FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(-1, DensityUtil.dpToPx(this.context, 100));
                bannerParams.gravity = Gravity.BOTTOM; // Position at the bottom of the screen
                this.setLayoutParams(bannerParams);

                // With no host, layout params are set but nothing is shown or reported.
                if (adViewHost != null) {
                    adParam.onADShow();
                    adParam.openSuccess();
                    adViewHost.addADView(this, "banner");
                    // Endless shake of the action button
                    AnimatorSet animatorSet = new AnimatorSet();
                    // Thirteen keyframes swing the button between +15 and -15 degrees three times;
                    // over the 1000ms duration each of the 12 steps takes about 83ms.
                    ObjectAnimator rotationAnimator = android.animation.ObjectAnimator.ofFloat(this.actionButton, "rotation", new float[]{0.0F, 15.0F, 0.0F, -15.0F, 0.0F, 15.0F, 0.0F, -15.0F, 0.0F, 15.0F, 0.0F, -15.0F, 0.0F});
                    // -1 is ValueAnimator.INFINITE, so the shake runs until destroy cancels it.
                    rotationAnimator.setRepeatCount(-1);
                    animatorSet.setDuration(1000L);
                    animatorSet.play(rotationAnimator);
                    animatorSet.start();
                    this.shakeAnimator = animatorSet;
                }
            }
        }

    }

    /**
     * Creates the cropped background layer tagged bgImage; a null bitmap gives a translucent
     * placeholder to be filled later.
     */
    public final ImageView createBackgroundImage(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTag("bgImage");
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setBackgroundColor(Color.parseColor("#80000000"));
        }

        return imageView;
    }

    /**
     * Stops the shake and recycles the background bitmap after the base teardown, clearing both
     * fields so a second call does nothing more for them.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (this.shakeAnimator != null) {
            this.shakeAnimator.cancel();
            this.shakeAnimator = null;
        }
        Bitmap bitmap = this.backgroundBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            this.backgroundBitmap.recycle();
            this.backgroundBitmap = null;
        }

    }
}
