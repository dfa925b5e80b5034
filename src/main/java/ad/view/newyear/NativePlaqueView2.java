/*
 * Builds and shows a native interstitial ad as a dimmed full-screen overlay, with the dialog
 * layout chosen by the ad's substyle. init() inflates the layout and fills in the title, text and
 * button. It places either the provider's media view or a big image, downloading it if needed, and
 * registers the clickable views with the ad data. render() may run before the image is ready: it
 * records its arguments and sets renderPending, and setBigImage() calls render() again once the
 * image is placed and imageLoaded is true. In landscape a pre-draw listener resizes the dialog to
 * fit the measured media area. destroy() reports the close, stops the button animation and
 * recycles the background bitmap.
 */
package ad.view.newyear;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.R;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.DYButtonView;
import com.vimedia.ad.nat.NativeData;
import com.vimedia.ad.nat.RatioFrameLayout;

import sdk.base.handler.DensityUtil;
import app.picture.PictureLoader;
import ad.manager.nativead.AdViewHost;
import app.util.message.MessageBuilder;

import java.util.ArrayList;

public class NativePlaqueView2 extends NativeAdView {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Bitmap owned by this view and used for the blurred media backdrop; destroy() recycles it.
     */
    public Bitmap backgroundBitmap;
    public ImageView closeView;
    /**
     * True once the media view or big image is in place; until then render() only records its
     * arguments.
     */
    public boolean imageLoaded;
    public int layoutRes;
    public AdViewHost adListener;
    /**
     * 0 when the display is wider than tall (landscape), 1 otherwise; set in init().
     */
    public int orientation;
    /**
     * Counts pre-draw passes of the landscape width-fitting listener, which unregisters itself
     * during the pass where this exceeds 1.
     */
    public int preDrawCount;
    /**
     * Set by render() so that setBigImage() calls render() again when an image finishes loading
     * later.
     */
    public boolean renderPending;
    public View rootView;
    /**
     * Display height in pixels, used as the starting offset of the substyle 15 slide-in.
     */
    public int screenHeight;
    public int subStyle;
    /**
     * Top margin taken from the "y" ad parameter; applied only when positive.
     */
    public int topOffset;
    /**
     * Pulsing animation on the text button, kept so destroy() can cancel its endless repeat.
     */
    private AnimatorSet buttonAnimators;

    public NativePlaqueView2(Context context, NativeMsgData registry) {
        super(context, registry);
    }

    /**
     * Adds a 30x15 dp ad logo at the bottom-right of the media container, using the ad's logo
     * bitmap when present, plus a source label when the ad names one. Worked spacing: by default
     * the label sits 35 dp from the right, that is the 30 dp logo plus a 5 dp gap. In substyle 15
     * the logo is 2 dp in, so the label goes to 37 dp, and both sit 5 dp above the bottom.
     */
    private void setGGLogo(final FrameLayout parent) {
        ImageView imageView = new ImageView(this.context);
        if (this.adInfo.mLogoBitmap != null) {
            imageView.setImageBitmap(this.adInfo.mLogoBitmap);
        } else {
            imageView.setImageResource(R.drawable.bg_guanggao_vigame);
        }
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(DensityUtil.dp(this.context, 30.0f), DensityUtil.dp(this.context, 15.0f));
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        if (this.subStyle == 15) {
            params.bottomMargin = DensityUtil.dp(this.context, 5.0f);
            params.rightMargin = DensityUtil.dp(this.context, 2.0f);
        }
        imageView.setId(com.kwad.sdk.R.id.img_logo);
        parent.addView(imageView, params);
        if (!TextUtils.isEmpty(this.adInfo.mAdSource)) {
            TextView textView = new TextView(this.context);
            textView.setId(R.id.tv_source);
            // Half-transparent black behind white text (-1 is 0xFFFFFFFF).
            textView.setBackgroundColor(Color.parseColor("#80000000"));
            textView.setText(this.adInfo.mAdSource);
            textView.setPadding(DensityUtil.dp(this.context, 5.0f), 0, DensityUtil.dp(this.context, 5.0f), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(-1);
            textView.setTextSize(10.0f);
            textView.setText(this.adInfo.mAdSource);
            // -2 is WRAP_CONTENT, so the label is only as wide as its text.
            android.widget.FrameLayout.LayoutParams layoutParams =  new android.widget.FrameLayout.LayoutParams(-2, -2);
            layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            if (this.subStyle == 15) {
                layoutParams.bottomMargin = DensityUtil.dp(this.context, 5.0f);
                layoutParams.rightMargin = DensityUtil.dp(this.context, 37.0f);
            } else {
                layoutParams.rightMargin = DensityUtil.dp(this.context, 35.0f);
            }
            parent.addView(textView, layoutParams);
        }
    }

    /**
     * Builds the whole view tree. It must run before render(), which uses rootView and closeView.
     */
    @Override
    public void init() {
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Maps substyle to layout. Substyles 1–8 and 15 have their own layouts, while 9/10, 11/12
        // and 13/14 share one each. Any other value, such as 0 or 20, is rewritten to 3 both here
        // and in adParam, so later reads of the parameter agree.
        this.subStyle = this.adParam.getSubstyle();
        int i = this.subStyle;
        switch (i) {
            case 1:
                this.layoutRes = R.layout.native_plaque_dialog1;
                break;
            case 2:
                this.layoutRes = R.layout.native_plaque_dialog2;
                break;
            case 3:
                this.layoutRes = R.layout.native_plaque_dialog3;
                break;
            case 4:
                this.layoutRes = R.layout.native_plaque_dialog4;
                break;
            case 5:
                this.layoutRes = R.layout.native_plaque_dialog5;
                break;
            case 6:
                this.layoutRes = R.layout.native_plaque_dialog6;
                break;
            case 7:
                this.layoutRes = R.layout.native_plaque_dialog7;
                break;
            case 8:
                this.layoutRes = R.layout.native_plaque_dialog8;
                break;
            default:
                switch (i) {
                    case 15:
                        this.layoutRes = R.layout.native_plaque_dialog15;
                        break;
                    default:
                        switch (i) {
                            case 9:
                            case 10:
                                this.layoutRes = R.layout.native_plaque_dialog910;
                                break;
                            case 11:
                            case 12:
                                this.layoutRes = R.layout.native_plaque_dialog1112;
                                break;
                            case 13:
                            case 14:
                                this.layoutRes = R.layout.native_plaque_dialog1314;
                                break;
                            default:
                                // Unknown substyle falls back to style 3
                                this.adParam.setValue("subStyle", "3");
                                this.subStyle = 3;
                                this.layoutRes = R.layout.native_plaque_dialog3;
                                break;
                        }
                }
        }
        // Dims the whole screen behind the dialog with 50% black.
        setBackgroundColor(Color.parseColor("#80000000"));
        ArrayList<View> clickViews = new ArrayList<>();
        // Inflated with no parent; its layout params come from the addView call at the end of
        // init().
        this.rootView = LayoutInflater.from(this.context).inflate(this.layoutRes, null);
        // The title, text button and dy button may be absent from a layout and are null-checked
        // below. close_view, the media container and dialog_text are used directly, so every
        // layout must have them.
        TextView titleView = (TextView) this.rootView.findViewById(R.id.title_text);
        this.closeView = (ImageView) this.rootView.findViewById(R.id.close_view);
        RatioFrameLayout mediaViewContainer = (RatioFrameLayout) this.rootView.findViewById(com.kwad.sdk.R.id.fl_mediaViewContainer);
        TextView contentText = (TextView) this.rootView.findViewById(R.id.dialog_text);
        TextView buttonText = (TextView) this.rootView.findViewById(R.id.dialog_btn);
        DYButtonView buttonView = (DYButtonView) this.rootView.findViewById(R.id.dialog_dy_btn);
        // The display counts as landscape when width exceeds height, e.g. 2340x1080, and
        // screenHeight is captured in the same comparison. In landscape the media container's
        // height is set to MATCH_PARENT, so its ratio then decides its width.
        if (displayMetrics.widthPixels > (this.screenHeight = displayMetrics.heightPixels)) {
            Log.i("NewNativePlaqueView", "\u6a2a\u5c4f");
            this.orientation = 0;
            ViewGroup.LayoutParams params = mediaViewContainer.getLayoutParams();
            params.height = -1;
            mediaViewContainer.setLayoutParams(params);
        } else {
            Log.i("NewNativePlaqueView", "\u7ad6\u5c4f");
            this.orientation = 1;
        }
        mediaViewContainer.setScreenOrientation(this.orientation);
        // Optional title strip. Substyles 10, 12 and 14 hide it and pull the dialog to the top;
        // the others make it clickable.
        View pTitativlView = this.rootView.findViewById(R.id.p_titleveiw);
        final View dialogLayout = this.rootView.findViewById(R.id.dialog_layout);
        clickViews.add(dialogLayout);
        if (pTitativlView != null) {
            int subStyle2 = this.subStyle;
            if (subStyle2 == 10 || subStyle2 == 12 || subStyle2 == 14) {
                pTitativlView.setVisibility(View.GONE);
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) dialogLayout.getLayoutParams();
                rlp.topMargin = 0;
                dialogLayout.setLayoutParams(rlp);
            } else {
                clickViews.add(pTitativlView);
            }
        }
        // Substyle 15 shows an app icon loaded asynchronously and recolors the dy button; a failed
        // download leaves the icon blank.
        if (this.subStyle == 15) {
            String imgUrl = this.adInfo.mIconUrl;
            if (!TextUtils.isEmpty(imgUrl)) {
                final ImageView iconImageView = (ImageView) this.rootView.findViewById(R.id.img_icon);
                iconImageView.setVisibility(View.VISIBLE);
                PictureLoader.getShared().downloadBitmap(this.context,imgUrl,new PictureLoader.Listener() {
                    @Override
                    public void onSuccess(String key, Bitmap bitmap) {
                        if (iconImageView != null) {
                            // Keeps the icon in the inherited bitmap field as well as showing it.
                            NativePlaqueView2.this.bitmap = bitmap;
                            iconImageView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onError(String key, String error) { }
                });
            }
            if (buttonView != null) {
                buttonView.setButtonColor(Color.parseColor("#0099FF"));
                buttonView.setRipplesColor(Color.parseColor("#800099FF"));
            }
        } else {
            // Other substyles pulse the text button from full size to 80% and back over 1000 ms,
            // repeating forever (-1 is INFINITE). setDuration on the set applies to both
            // animators.
            AnimatorSet animators = new AnimatorSet();
            ObjectAnimator aniX = ObjectAnimator.ofFloat(buttonText, "scaleX", 1.0f, 0.8f, 1.0f);
            ObjectAnimator aniY = ObjectAnimator.ofFloat(buttonText, "scaleY", 1.0f, 0.8f, 1.0f);
            aniX.setRepeatCount(-1);
            aniY.setRepeatCount(-1);
            animators.setDuration(1000);
            animators.play(aniX).with(aniY);
            animators.start();
            this.buttonAnimators = animators;
        }
        // A provider-supplied media view counts as loaded at once and gets a fixed 1.6
        // width-to-height ratio.
        if (this.adInfo.mediaView != null) {
            this.imageLoaded = true;
            View mediaView = this.adInfo.mediaView;
            // A View can have only one parent, so it is detached from any earlier container before
            // being added here.
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            FrameLayout.LayoutParams mediapLP = new FrameLayout.LayoutParams(-1, -1);
            mediapLP.gravity = 17;
            mediaViewContainer.setRatio(1.6f);
            Log.i("NewNativePlaqueView", "createView has mediaView, ratio=" + "1.6");
            // The blurred backdrop is added first so the media view and logo added after it draw
            // on top.
            setMediaBackground(mediaViewContainer, this.adInfo.bigBitmap);
            mediaViewContainer.addView(mediaView, mediapLP);
            setGGLogo(mediaViewContainer);
            if (this.subStyle == 15) {
                setDialog15TopLayoutParams(mediaViewContainer);
            }
            clickViews.add(mediaView);
        } else {
            // Without a media view, a preloaded big bitmap is used, or else the image url is
            // downloaded. A failed download reports open failure -13 and a missing url reports
            // -12; both leave imageLoaded false, so render() never shows the overlay.
            String imageUrl = getImageUrl();
            if (this.adInfo.bigBitmap != null) {
                setBigImage(mediaViewContainer, this.adInfo.bigBitmap);
            } else if (!TextUtils.isEmpty(imageUrl)) {
                final RatioFrameLayout RatioFrameLayout = mediaViewContainer;
                PictureLoader.Listener listener = new PictureLoader.Listener() {
                    @Override
                    public void onSuccess(String key, Bitmap bitmap) {
                        MessageBuilder.logInfoConcat("load img Success url:", key, "NewNativePlaqueView");
                        // Kept on the ad data as well as placed in the container.
                        adInfo.bigBitmap = bitmap;
                        setBigImage(RatioFrameLayout, bitmap);
                    }
                    @Override
                    public void onError(String key, String error) {
                        MessageBuilder.logInfoConcat("load img failed: ", error, "NewNativePlaqueView");
                        NativePlaqueView2.this.imageLoaded = false;
                        NativePlaqueView2.this.adParam.openFail("-13", error, "", "");
                    }
                };
                PictureLoader.getShared().downloadBitmap(this.context, imageUrl, listener);
            } else {
                this.imageLoaded = false;
                this.adParam.openFail("-12", "image url is null", "", "");
            }
        }
        // Title and button text fall back to fixed non-empty defaults, so the title is never empty
        // and the content text below is always shown.
        String desc = !TextUtils.isEmpty(this.adInfo.mDesc) ? this.adInfo.mDesc : "";
        String title = !TextUtils.isEmpty(this.adInfo.mTitle) ? this.adInfo.mTitle : "\u731c\u4f60\u559c\u6b22";
        String buttonStr = !TextUtils.isEmpty(this.adInfo.mButtonText) ? this.adInfo.mButtonText : "\u70b9\u51fb\u67e5\u770b";
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(desc) || !TextUtils.isEmpty(title)) {
            int i2 = this.subStyle;
            // Substyles 3 and 6 join title and description with two spaces, e.g. "Title  Desc".
            // The others show the description, or the title when there is none.
            if (i2 == 3 || i2 == 6) {
                desc = MessageBuilder.concatThree(title, "  ", desc);
            } else if (TextUtils.isEmpty(desc)) {
                desc = title;
            }
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(desc);
        }
        // Only one button kind is used: the text button if the layout has it, else the dy button.
        // Whichever is used becomes clickable.
        if (buttonText != null) {
            clickViews.add(buttonText);
            buttonText.setText(buttonStr);
        } else if (buttonView != null) {
            clickViews.add(buttonView);
            buttonView.setText(buttonStr);
        }
        // Giving the backdrop a click listener makes it clickable, so taps outside the dialog stop
        // at this view instead of reaching views beneath.
        this.setOnClickListener(new NoopClickListener());
        // The close button stays hidden until render() reveals it after the xdelay wait.
        this.closeView.setVisibility(INVISIBLE);
        this.closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NativePlaqueView2.this.destroy();
            }
        });
        final TextView textView = buttonText;
        final DYButtonView dyButtonView = buttonView;
        // Shows download state on whichever button was chosen: a progress prefix and percentage,
        // the ad's own text again on failure, and fixed labels once downloaded or installed. The
        // last three change nothing when the ad has no button text.
        this.adInfo.mDownloadListener = new NativeData.OOO0() {
            @Override
            public void onProgress(int i) {
                if (textView != null) {
                    textView.setText("\u4e0b\u8f7d" + i + "%");
                } else if (dyButtonView != null) {
                    dyButtonView.setText("\u4e0b\u8f7d" + i + "%");
                }
            }

            @Override
            public void onFailed(int i, String s) {
                if (!TextUtils.isEmpty(adInfo.mButtonText)) {
                    if (textView != null) {
                        textView.setText(adInfo.mButtonText);
                    } else if (dyButtonView != null) {
                        dyButtonView.setText(adInfo.mButtonText);
                    }
                }
            }

            @Override
            public void onDownloaded() {
                if (!TextUtils.isEmpty(adInfo.mButtonText)) {
                    if (textView != null) {
                        textView.setText("\u70b9\u51fb\u5b89\u88c5");
                    } else if (dyButtonView != null) {
                        dyButtonView.setText("\u70b9\u51fb\u5b89\u88c5");
                    }
                }
            }

            @Override
            public void onInstalled() {
                if (!TextUtils.isEmpty(adInfo.mButtonText)) {
                    if (textView != null) {
                        textView.setText("\u70b9\u51fb\u6253\u5f00");
                    } else if (dyButtonView != null) {
                        dyButtonView.setText("\u70b9\u51fb\u6253\u5f00");
                    }
                }
            }
        };
        // The root fills the overlay. In landscape its width wraps content, so the dialog width
        // set by the pre-draw listener takes effect.
        android.widget.FrameLayout.LayoutParams rootViewLP = new FrameLayout.LayoutParams(-1, -1);
        if (this.orientation == 0) {
            rootViewLP.width = -2;
            Log.i("NewNativePlaqueView", "mediaLayout.getViewTreeObserver");
            this.preDrawCount = DEFAULT_VALUE;
            // Substyles 2 and 5 have a second dialog container whose width must also wrap.
            if (this.subStyle == 2 || this.subStyle == 5) {
                View dialogLayout2 = this.rootView.findViewById(R.id.dialog_layout_2);
                if (dialogLayout2 != null) {
                    ViewGroup.LayoutParams dialogLayoutLP2 = dialogLayout2.getLayoutParams();
                    dialogLayoutLP2.width = -2;
                    dialogLayout2.setLayoutParams(dialogLayoutLP2);
                }
            }
            final RatioFrameLayout ratioFrameLayout = mediaViewContainer;
            // Landscape: fit the dialog width to the measured media container over the first few passes
            mediaViewContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener runs on the passes where preDrawCount is 0, 1 and 2, removing
                    // itself during the third. Returning false each time cancels that frame, so
                    // the new sizes are laid out before anything is drawn.
                    if (NativePlaqueView2.this.preDrawCount > 1) {
                        ratioFrameLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    ViewGroup.LayoutParams dialogLayoutLP = dialogLayout.getLayoutParams();
                    if (dialogLayoutLP != null) {
                        int paddingLeft = dialogLayout.getPaddingLeft();
                        int paddingRight = dialogLayout.getPaddingRight();
                        // Dialog width is the media width plus the dialog's horizontal padding,
                        // plus 10 dp on each side for substyles 9 and above.
                        int w = (paddingLeft + ratioFrameLayout.getWidth()) + paddingRight;
                        if (NativePlaqueView2.this.subStyle >= 9) {
                            w += DensityUtil.dp(NativePlaqueView2.this.context, 10.0f) * 2;
                        }
                        // Minimum dialog width is 90% of the root height, e.g. 900 px for a 1000
                        // px tall root.
                        int layoutMinWidth = NativePlaqueView2.this.rootView.getHeight() * 9 / 10;
                        ViewGroup.LayoutParams ratioFrameLayoutLP = ratioFrameLayout.getLayoutParams();
                        Log.i("NewNativePlaqueView", MessageBuilder.newBuilderIntSandwich("mediaLayout.getWidth=", w, " -- getHeight=").append(ratioFrameLayout.getHeight()).append(" -- ratio=").append(ratioFrameLayout.getRatio()).toString());
                        MessageBuilder.logInfoIntAppended(new StringBuilder().append("w=").append(w).append(" -- layoutMinWidth="), layoutMinWidth, "NewNativePlaqueView");
                        // If the dialog is too narrow, the media is widened to fill the minimum
                        // and its ratio is set to match. Example: a 900 px minimum, 20+20 padding
                        // and a 2x30 px extra give media 800 px wide, ratio 800/height, and a 900
                        // px dialog.
                        if (w < layoutMinWidth) {
                            int w2 = layoutMinWidth - paddingLeft - paddingRight;
                            if (NativePlaqueView2.this.subStyle >= 9) {
                                w2 -= DensityUtil.dp(NativePlaqueView2.this.context, 10.0f) * 2;
                            }
                            ratioFrameLayoutLP.width = w2;
                            MessageBuilder.logInfoIntAppended(MessageBuilder.newBuilderFrom("mediaLayout.width="),ratioFrameLayoutLP.width,"NewNativePlaqueView");
                            ratioFrameLayout.setRatio(((float) ratioFrameLayoutLP.width) / ((float) ratioFrameLayout.getHeight()));
                            ratioFrameLayout.setLayoutParams(ratioFrameLayoutLP);
                            w = layoutMinWidth;
                        } else {
                            // If wide enough, the measured ratio is compared with the set ratio.
                            // When they differ by more than 1, e.g. 3.0 measured against 1.6, the
                            // width is fixed to height times 1.6 and the ratio is cleared to 0 so
                            // the fixed width stands. The dialog width is then recomputed as
                            // above. A set ratio of 0 skips this check.
                            float ratioTmp = ((float) ratioFrameLayout.getWidth()) / ((float) ratioFrameLayout.getHeight());
                            if (!(ratioFrameLayout.getRatio() == 0.0f || (ratioTmp <= ratioFrameLayout.getRatio() + 1.0f && ratioTmp >= ratioFrameLayout.getRatio() - 1.0f))) {
                                ratioFrameLayoutLP.width = (int) (((float) ratioFrameLayout.getHeight()) * ratioFrameLayout.getRatio());
                                ratioFrameLayout.setRatio(0.0f);
                                ratioFrameLayout.setLayoutParams(ratioFrameLayoutLP);
                                w = (NativePlaqueView2.this.subStyle < 9 ? ratioFrameLayoutLP.width + paddingLeft + paddingRight : ratioFrameLayoutLP.width + paddingLeft + paddingRight + (DensityUtil.dp(NativePlaqueView2.this.context, 10.0f) * 2));
                            }
                        }
                        // Applied on every pass, whichever branch ran, so the dialog follows the
                        // current media width.
                        dialogLayoutLP.width = w;
                        dialogLayout.setLayoutParams(dialogLayoutLP);
                    }
                    NativePlaqueView2.this.preDrawCount = NativePlaqueView2.this.preDrawCount + 1;
                    return false;
                }
            });
        }
        // Substyle 15 is top-anchored below the status bar, using the platform status_bar_height
        // dimension or 0 if it is not found. Other substyles are centered (17 is Gravity.CENTER).
        if (this.subStyle == 15) {
            Resources rs = this.context.getResources();
            int resourceId = rs.getIdentifier("status_bar_height", "dimen", "android");
            rootViewLP.topMargin = resourceId > 0 ? rs.getDimensionPixelSize(resourceId) : 0;
        } else {
            rootViewLP.gravity = 17;
        }
        addView(this.rootView, rootViewLP);
        // Passes the root, the collected click views and the root's layout params to the ad data.
        // It comes after addView because the cast reads the params that addView set.
        this.adInfo.bindInteractionViews((ViewGroup) this.rootView, clickViews, (FrameLayout.LayoutParams) rootView.getLayoutParams());
    }

    /**
     * Places a loaded big image in the media container, then completes a deferred render. A null
     * bitmap reports open failure -13 and leaves imageLoaded false.
     */
    public final void setBigImage(RatioFrameLayout RatioFrameLayout, Bitmap bitmap) {
        if (bitmap == null) {
            Log.i("NewNativePlaqueView", "load img failed: bitmap is null");
            this.imageLoaded = false;
            this.adParam.openFail("-13", "");
            return;
        }
        ImageView bigImageView = new ImageView(this.context);
        bigImageView.setImageBitmap(bitmap);
        bigImageView.setId(R.id.img_big);
        int bwidth = bitmap.getWidth();
        int bhight = bitmap.getHeight();
        FrameLayout.LayoutParams mediapLP = new FrameLayout.LayoutParams(-1, -1);
        mediapLP.gravity = 17;
        // Small square images, e.g. 100x100, keep their native size instead of being stretched.
        if (bwidth == bhight && (((float) bwidth) < 150.0f || ((float) bhight) < 150.0f)) {
            mediapLP.width = bwidth;
            mediapLP.height = bhight;
        }
        // Substyles below 9 size the container to the image's aspect, e.g. 1280x720 gives 1.78.
        // Substyle 15 frames the image with padding and a background, and substyles 9–14 keep the
        // container's existing ratio.
        int i = this.subStyle;
        if (i < 9) {
            RatioFrameLayout.setRatio(((float) bwidth) / ((float) bhight));
        } else if (i == 15) {
            int paddingV = DensityUtil.dp(this.context, 4.0f);
            int paddingH = DensityUtil.dp(this.context, 2.0f);
            bigImageView.setPadding(paddingH, paddingV, paddingH, paddingV);
            bigImageView.setBackgroundResource(R.drawable.plaque_media_bg15);
        }
        Log.i("NewNativePlaqueView", MessageBuilder.newBuilderFrom("substyle=").append(this.subStyle).append(" -- Ratio=").append(RatioFrameLayout.getRatio()).toString());
        // Other substyles get a blurred backdrop from a mutable RGB_565 copy that this view owns.
        // In portrait the backdrop may override the ratio just set: an 800x800 image first gives
        // 1.0, then 1.25.
        if (this.subStyle != 15) {
            this.backgroundBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
            setMediaBackground(RatioFrameLayout, this.backgroundBitmap);
        }
        // Added after the backdrop so it draws on top of it.
        RatioFrameLayout.addView(bigImageView, mediapLP);
        setGGLogo(RatioFrameLayout);
        this.imageLoaded = true;
        // If render() already ran while the image was loading, it runs again now that imageLoaded
        // is true.
        if (this.renderPending) {
            render(this.adParam, this.adListener);
        }
    }

    /**
     * Fills the media container with a center-cropped copy of the image under a blur mask. In
     * portrait with a substyle below 9, this happens only when the image is narrower than 1.25:1
     * or under 150 px on a side, and the ratio is then forced to 1.25. For example, 800x800 gets
     * the backdrop, but 1280x720 gets none. With no bitmap, a placeholder is added and the image
     * url is downloaded into it. With no url, or a failed download, the container becomes
     * translucent black.
     */
    public final void setMediaBackground(final RatioFrameLayout RatioFrameLayout, Bitmap bitmap) {
        if (bitmap != null) {
            float bwidth = (float) bitmap.getWidth();
            float bhight = (float) bitmap.getHeight();
            if (this.orientation == 1) {
                if (this.subStyle < 9) {
                    if (bwidth / bhight < 1.25f || bwidth < 150.0f || bhight < 150.0f) {
                        Log.i("NewNativePlaqueView", "screenOrientation is SCREEN_ORIENTATION_PORTRAIT, ratio=" + 1.25f);
                        RatioFrameLayout.setRatio(1.25f);
                        RatioFrameLayout.addView(createBgImageView(this.context, bitmap), new FrameLayout.LayoutParams(-1, -1));
                        ImageView maskView = new ImageView(this.context);
                        maskView.setScaleType(ImageView.ScaleType.FIT_XY);
                        maskView.setImageResource(R.drawable.blur);
                        RatioFrameLayout.addView(maskView, new FrameLayout.LayoutParams(-1, -1));
                    }
                } else {
                    RatioFrameLayout.addView(createBgImageView(this.context, bitmap), new FrameLayout.LayoutParams(-1, -1));
                    ImageView maskView2 = new ImageView(this.context);
                    maskView2.setScaleType(ImageView.ScaleType.FIT_XY);
                    maskView2.setImageResource(R.drawable.blur);
                    RatioFrameLayout.addView(maskView2, new FrameLayout.LayoutParams(-1, -1));
                }
            } else {
                RatioFrameLayout.addView(createBgImageView(this.context, bitmap), new FrameLayout.LayoutParams(-1, -1));
                ImageView maskView3 = new ImageView(this.context);
                maskView3.setScaleType(ImageView.ScaleType.FIT_XY);
                maskView3.setImageResource(R.drawable.blur);
                RatioFrameLayout.addView(maskView3, new FrameLayout.LayoutParams(-1, -1));
            }
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView bgImageView = createBgImageView(this.context, null);
                RatioFrameLayout.addView(bgImageView, new FrameLayout.LayoutParams(-1, -1));
                ImageView maskView4 = new ImageView(this.context);
                maskView4.setScaleType(ImageView.ScaleType.FIT_XY);
                maskView4.setImageResource(R.drawable.blur);
                RatioFrameLayout.addView(maskView4, new FrameLayout.LayoutParams(-1, -1));
                PictureLoader.getShared().downloadBitmap(this.context, imageUrl, new PictureLoader.Listener() {
                    @Override
                    public void onSuccess(String key, Bitmap bitmap) {
                        if (bitmap != null) {
                            Log.i("NewNativePlaqueView", "load bgimg Success");
                            // The downloaded backdrop is stored in backgroundBitmap, so destroy()
                            // recycles it too.
                            backgroundBitmap = bitmap;
                            bgImageView.setImageBitmap(bitmap);
                            return;
                        }
                        Log.i("NewNativePlaqueView", "load bgimg failed: bitmap is null");
                        RatioFrameLayout.setBackgroundColor(Color.parseColor("#80000000"));
                    }

                    @Override
                    public void onError(String key, String error) {
                        MessageBuilder.logInfoConcat("load bgimg failed: ", error, "NewNativePlaqueView");
                        RatioFrameLayout.setBackgroundColor(Color.parseColor("#80000000"));
                    }
                });
            } else {
                RatioFrameLayout.setBackgroundColor(Color.parseColor("#80000000"));
            }
        }
        Log.i("NewNativePlaqueView", "setMediaBG end");
    }

    /**
     * Shows the ad once its image is loaded; earlier calls only record the arguments, and
     * setBigImage() calls back later. It does nothing when the view already has a parent.
     */
    @Override
    public void render(ADParam adParam, AdViewHost adListener) {
        this.adListener = adListener;
        this.renderPending = true;
        this.adParam = adParam;
        if (this.imageLoaded) {
            if (getParent() != null) {
                Log.e("NewNativePlaqueView", "\u4e0d\u77e5\u9053\u4ece\u54ea\u91cc\u6765\u7684parent\uff1a" + this);
                return;
            }
            // The optional "y" parameter gives a top offset. With a single child and an offset
            // above 0, the dialog is centered horizontally (gravity 1) and pushed down by that
            // many pixels.
            if (!TextUtils.isEmpty(this.adParam.getValue("y"))) {
                this.topOffset = Integer.parseInt(this.adParam.getValue("y"));
            }
            android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(-1, -1);
            params.gravity = 17;
            if (getChildCount() == 1 && this.topOffset > 0) {
                android.widget.FrameLayout.LayoutParams oldParam = (android.widget.FrameLayout.LayoutParams) getChildAt(0).getLayoutParams();
                oldParam.gravity = 1;
                oldParam.topMargin = this.topOffset;
            }
            // The overlay itself fills its parent and centers its content.
            setLayoutParams(params);
            // Without a host, nothing is shown or reported.
            if (adListener != null) {
                // Close button delay in ms: a negative value means the 1000 ms default, and 0
                // shows it at once.
                int xdelay = this.adParam.getIntValue("xdelay");
                if (xdelay < 0) {
                    xdelay = 1000;
                }
                if (xdelay > 0) {
                    // Handler() binds to the calling thread's looper, so render() must run on a
                    // thread that has one.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            NativePlaqueView2.this.closeView.setVisibility(View.VISIBLE);
                        }
                    }, (long) xdelay);
                } else {
                    this.closeView.setVisibility(View.VISIBLE);
                }
                // Reports the impression, then hands the view to the host under the "plaque" type.
                this.adParam.onADShow();
                adListener.addADView(this, "plaque");
                if (this.subStyle == 15) {
                    // Substyle 15 slides the dialog up from one screen height below over 500 ms.
                    ObjectAnimator ani = ObjectAnimator.ofFloat(this.rootView.findViewById(R.id.dialog_layout), "translationY", new float[]{(float) this.screenHeight, 0.0f});
                    ani.setDuration(500);
                    ani.start();
                }
            }
        }
    }

    /**
     * For substyle 15 with a media view, pushes the media down 44 dp and lets the top section wrap
     * its content with no weight while the bottom section fills the rest. The casts require the
     * container's parent to be a RelativeLayout and both sections to sit in a LinearLayout.
     */
    private void setDialog15TopLayoutParams(RatioFrameLayout layout) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        lp.topMargin = lp.topMargin + DensityUtil.dp(this.context, 44.0f);
        layout.setLayoutParams(lp);
        RelativeLayout topLayout = (RelativeLayout) this.rootView.findViewById(R.id.top_layout);
        android.widget.LinearLayout.LayoutParams rlp = (android.widget.LinearLayout.LayoutParams) topLayout.getLayoutParams();
        rlp.height = -2;
        rlp.weight = 0.0f;
        topLayout.setLayoutParams(rlp);
        RelativeLayout bottomLayout = (RelativeLayout) this.rootView.findViewById(R.id.bottom_layout);
        android.widget.LinearLayout.LayoutParams rlp1 = (android.widget.LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
        rlp1.height = -1;
        bottomLayout.setLayoutParams(rlp1);
    }

    /**
     * Treats closing as a successful open for the ad param, then stops the pulse animation, runs
     * the base teardown and recycles the owned backdrop. Both fields are nulled, so a second call
     * skips those two steps.
     */
    @Override
    public void destroy() {
        if (this.adParam != null) {
            this.adParam.openSuccess();
        }
        if (this.buttonAnimators != null) {
            this.buttonAnimators.cancel();
            this.buttonAnimators = null;
        }
        super.destroy();
        if (this.backgroundBitmap != null && !this.backgroundBitmap.isRecycled()) {
            this.backgroundBitmap.recycle();
            this.backgroundBitmap = null;
        }
    }

    /**
     * Background image view tagged "bgImage". With no bitmap it shows translucent black until an
     * image is set on it.
     */
    public final ImageView createBgImageView(Context context, Bitmap bitmap) {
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
}
