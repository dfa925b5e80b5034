/*
 * Builds a full-screen native ad dialog on a dimmed backdrop, choosing between two layouts by the
 * ad's substyle, and attaches it once its image is ready and a host has been supplied. init
 * inflates the layout, fills the title, description and button text, and places either the ad's
 * media view or a big image over a blurred background. The big image comes from a cached bitmap or
 * a download. loadSucceeded and bound form a handshake: render stores the host and sets bound but
 * attaches only when loadSucceeded is true, and an image that loads later calls render again if
 * bound is already set. destroy reports success, stops the button pulse and recycles the
 * background bitmap copy.
 */
package ad.view.newyear;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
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
import android.widget.TextView;

import com.qq.e.R;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeData;
import com.vimedia.ad.nat.RatioFrameLayout;

import java.util.ArrayList;
import ad.manager.nativead.AdViewHost;
import sdk.base.handler.DensityUtil;
import app.picture.PictureLoader;
import app.util.message.MessageBuilder;

public class NewYearPlaqueView extends NativeAdView {
    public static final int DEFAULT_VALUE = 0;
    public int substyle;
    public View dialogLayout;
    public ImageView closeView;
    public Bitmap bigBitmapCopy;
    public AdViewHost adViewHost;
    public int layoutRes;

    /**
     * Set true once a media view or image is in place and false on any load failure; render
     * returns early while it is false.
     */
    public boolean loadSucceeded;
    /**
     * Set by render so that setBigImage, which may finish after render, can trigger the attach
     * itself.
     */
    public boolean bound;
    /**
     * Kept so destroy can cancel the endlessly repeating pulse started in render.
     */
    private AnimatorSet buttonAnimatorSet;

    public NewYearPlaqueView(Context mContext, NativeMsgData mAdRegistry) {
        super(mContext, mAdRegistry);
    }

    /**
     * Overlays a 30x15 dp logo in the bottom-right corner, using the ad's own logo bitmap if
     * present and a bundled drawable otherwise. When the ad names a source, a small white label on
     * translucent black sits just left of the logo; its 35 dp right margin clears the 30 dp logo
     * by 5 dp.
     */
    private void setGGLogo(FrameLayout mediaView){
        ImageView imageLogo = new ImageView(context);
        Bitmap logoBitmap = adInfo.mLogoBitmap;
        if(logoBitmap != null){
            imageLogo.setImageBitmap(logoBitmap);
        } else {
            imageLogo.setImageResource(R.drawable.bg_guanggao_vigame);
        }
        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(DensityUtil.dpToPx(context, 30), DensityUtil.dpToPx(context, 15));
        imgParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        imageLogo.setId(com.kwad.sdk.R.id.img_logo);
        mediaView.addView(imageLogo, imgParams);

        if(!TextUtils.isEmpty(adInfo.mAdSource)) {
            TextView adSource = new TextView(context);
            adSource.setId(R.id.tv_source);
            adSource.setBackgroundColor(Color.parseColor("#80000000"));
            adSource.setText(adInfo.mAdSource);
            adSource.setPadding(DensityUtil.dpToPx(context, 5), 0, DensityUtil.dpToPx(context, 5),0);
            adSource.setGravity(Gravity.CENTER);
            adSource.setTextColor(Color.WHITE);
            adSource.setTextSize(10);
            adSource.setText(adInfo.mAdSource);
            FrameLayout.LayoutParams sourceParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            sourceParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            sourceParams.rightMargin = DensityUtil.dpToPx(context, 35);
            mediaView.addView(adSource, sourceParams);
        }
    }

    @Override
    public void init() {

        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Only substyles 16 and 17 have layouts here. Any other value is rewritten to 16 both
        // locally and in adParam, so later reads of subStyle and formatButtonText's line split
        // agree with the layout actually shown.
        substyle = adParam.getSubstyle();
        if (substyle == 16) {
            layoutRes = com.kwad.sdk.R.layout.native_plaque_dialog16;
        } else if (substyle == 17) {
            layoutRes = com.kwad.sdk.R.layout.native_plaque_dialog17;
        } else {
            substyle = 16;
            adParam.setValue("subStyle", "16");
            layoutRes = com.kwad.sdk.R.layout.native_plaque_dialog16;
        }

        // Black at alpha 0x80 dims whatever lies behind the full-screen view.
        setBackgroundColor(Color.parseColor("#80000000"));
        final ArrayList<View> clickableViews = new ArrayList<>();
        FrameLayout.LayoutParams screenParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        screenParams.gravity = Gravity.CENTER;
        View screenView = LayoutInflater.from(context).inflate(layoutRes, null);
        addView(screenView,screenParams);

        // These lookups search this view's whole tree, so they reach ids inside the inflated
        // layout.
        dialogLayout = findViewById(R.id.dialog_layout);
        TextView titleView = findViewById(R.id.title_text);
        TextView textView = findViewById(R.id.dialog_text);
        TextView dialogBtn = findViewById(R.id.dialog_btn);

        closeView = findViewById(R.id.close_view);
        RatioFrameLayout imageCotainer = findViewById(com.kwad.sdk.R.id.fl_mediaViewContainer);

        // Views collected in this list become the click targets passed to bindInteractionViews at
        // the end.
        clickableViews.add(dialogLayout);
        View mediaView = adInfo.mediaView;
        // A ready media view takes priority over any image. It is first detached from any earlier
        // parent, because addView throws for a child that already has one.
        if (mediaView != null) {
            loadSucceeded = true;
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mediaParams.gravity = Gravity.CENTER;

            // The 1.6 ratio is pinned only on this media path; the image paths below leave the
            // container's ratio unchanged.
            imageCotainer.setRatio(1.6f);
            Log.i("NewYearPlaqueView","createView has mediaView, ratio=1.6");
            // The blurred backdrop is added before the media view so it is drawn underneath it.
            setMediaBackground(imageCotainer, adInfo.bigBitmap);

            imageCotainer.addView(mediaView,mediaParams);
            setGGLogo(imageCotainer);

            clickableViews.add(mediaView);
        } else {
            // Without media, a cached bitmap is used at once. Otherwise the image is downloaded
            // and setBigImage runs from the callback, possibly after render, which is why
            // setBigImage checks bound. Failure code -13 marks a failed download and -12 marks a
            // missing URL.
            String imageUrl = getImageUrl();
            Bitmap bigBitmap = adInfo.bigBitmap;
            if (bigBitmap != null) {
                setBigImage(imageCotainer, bigBitmap);
            } else if (!TextUtils.isEmpty(imageUrl)){
                final RatioFrameLayout layout = imageCotainer;
                PictureLoader.Listener callback = new PictureLoader.Listener(){
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        MessageBuilder.logInfoConcat("load img Success url:", url, "NewYearPlaqueView");
                        // Storing the download on adInfo means a later init reading the same
                        // adInfo takes the cached-bitmap branch.
                        adInfo.bigBitmap = bitmap;
                        setBigImage(layout, bitmap);
                    }

                    @Override
                    public void onError(String url, String error) {
                        MessageBuilder.logInfoConcat("load img failed: ", error, "NewYearPlaqueView");
                        loadSucceeded = false;
                        adParam.openFail("-13", error, "", "");
                    }
                };
                PictureLoader.getShared().downloadBitmap(context, imageUrl, callback);
            } else {
                loadSucceeded = false;
                adParam.openFail("-12", "image url is null", "", "");
            }
        }

        String desc = "";
        if (!TextUtils.isEmpty(adInfo.mDesc)) {
            desc = adInfo.mDesc;
        }
        // An empty description hides the text with INVISIBLE rather than GONE, so its space stays
        // reserved in the layout.
        if (!TextUtils.isEmpty(desc)) {
            textView.setText(desc);
        } else {
            textView.setVisibility(INVISIBLE);
        }
        String btnText = adInfo.mButtonText;

        // A missing button label falls back to a fixed default before formatting.
        if (TextUtils.isEmpty(btnText)) {
            btnText = "点击查看";
        }
        dialogBtn.setText(formatButtonText(btnText));
        clickableViews.add(dialogBtn);
        // The title view may be absent from the inflated layout, so it is used only when found; an
        // empty title falls back to a fixed default.
        if(titleView != null) {
            String titleText = "";
            if (!TextUtils.isEmpty(adInfo.mTitle)) {
                titleText = adInfo.mTitle;
            }
            if (!TextUtils.isEmpty(titleText)) {
                titleView.setText(titleText);
            } else {
                titleView.setText("猜你喜欢");
            }
            clickableViews.add(titleView);
        }

        // The close button stays hidden until render reveals it after the xdelay wait.
        closeView.setVisibility(View.INVISIBLE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing goes through destroy, which also reports the ad as successfully opened.
                destroy();
            }
        });

        // Download callbacks switch the button label as the download reaches downloaded and
        // installed states, but only for ads that supplied their own button text. onFailed
        // restores that original text, and progress is ignored.
        adInfo.mDownloadListener = new NativeData.OOO0(){
            @Override
            public void onInstalled() {
                if (!TextUtils.isEmpty(adInfo.mButtonText) && dialogBtn != null) {
                    dialogBtn.setText(formatButtonText("点击打开"));
                }
            }

            @Override
            public void onFailed(int per, String filePath) {
                if (!TextUtils.isEmpty(adInfo.mButtonText) && dialogBtn != null) {
                    dialogBtn.setText(formatButtonText(adInfo.mButtonText));
                }
            }

            @Override
            public void onDownloaded() {
                if (!TextUtils.isEmpty(adInfo.mButtonText) && dialogBtn != null) {
                    dialogBtn.setText(formatButtonText("点击安装"));
                }
            }

            @Override
            public void onProgress(int per) {}
        };

        // Runs on each layout pass. While the inner constraintLayout is smaller than the dialog in
        // either dimension, it receives the dialog's layout params set to the dialog's measured
        // width and height. The listener removes itself once the inner layout is at least as large
        // in both dimensions.
        dialogLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FrameLayout.LayoutParams paramsDialog = (FrameLayout.LayoutParams) dialogLayout.getLayoutParams();
                int w = dialogLayout.getWidth();
                int h = dialogLayout.getHeight();
                View mediaLayout = dialogLayout.findViewById(com.kwad.sdk.R.id.constraintLayout);
                int viewW = mediaLayout.getWidth();
                int viewH = mediaLayout.getHeight();
                textView.getLayoutParams();
                if(viewW < w || viewH < h) {
                    paramsDialog.width = w;
                    paramsDialog.height = h;
                    mediaLayout.setLayoutParams(paramsDialog);
                } else {
                    dialogLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        adInfo.bindInteractionViews((ViewGroup) dialogLayout, clickableViews, (FrameLayout.LayoutParams) dialogLayout.getLayoutParams());
    }

    /**
     * A null bitmap counts as a load failure with code -13. The foreground ImageView shows the
     * given bitmap, while the blurred backdrop gets a mutable copy held in bigBitmapCopy, which
     * destroy recycles.
     */
    public final void setBigImage(RatioFrameLayout imageCotainer, Bitmap bigBitmap) {
        if (bigBitmap == null) {
            Log.i("NewYearPlaqueView","load img failed: bitmap is null");
            loadSucceeded = false;
            adParam.openFail("-13", "");
            return;
        }
        ImageView imag = new ImageView(context);
        imag.setImageBitmap(bigBitmap);
        imag.setId(R.id.img_big);
        int w = bigBitmap.getWidth();
        int h = bigBitmap.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // RGB_565 drops alpha and stores two bytes per pixel instead of ARGB_8888's four, halving
        // the copy's memory.
        bigBitmapCopy = bigBitmap.copy(Bitmap.Config.RGB_565, true);
        setMediaBackground(imageCotainer, bigBitmapCopy);
        imageCotainer.addView(imag, params);
        setGGLogo(imageCotainer);

        loadSucceeded = true;
        // If render already ran and returned because nothing was loaded, this replays it with the
        // saved param and host, so the dialog attaches as soon as the image arrives.
        if(bound) {
            render(adParam, adViewHost);
        }

    }

    /**
     * Fills the container with a center-cropped image under a stretched blur overlay. Without a
     * bitmap, it adds the same two layers empty and downloads the image URL into the bottom one. A
     * null result, an error or a missing URL leaves a translucent black background instead.
     */
    public final void setMediaBackground(RatioFrameLayout imageCotainer, Bitmap bigBitmap) {
        //设置containImageView背景
        if (bigBitmap != null) {
            final ImageView bgImage = createBackgroundImage(context, bigBitmap);
            imageCotainer.addView(bgImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ImageView blurView = new ImageView(context);
            blurView.setScaleType(ImageView.ScaleType.FIT_XY);
            blurView.setImageResource(R.drawable.blur);
            imageCotainer.addView(blurView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView bgImage = createBackgroundImage(context, null);
                final RatioFrameLayout layout = imageCotainer;
                imageCotainer.addView(bgImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                ImageView blurView = new ImageView(context);
                blurView.setScaleType(ImageView.ScaleType.FIT_XY);
                blurView.setImageResource(R.drawable.blur);
                imageCotainer.addView(blurView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                PictureLoader.Listener callback = new PictureLoader.Listener(){
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        if (bitmap == null) {
                            Log.i("NewYearPlaqueView","load bgimg failed: bitmap is null");
                            layout.setBackgroundColor(Color.parseColor("#80000000"));
                            return;
                        }
                        Log.i("NewYearPlaqueView","load bgimg Success");
                        // The downloaded bitmap takes the place of bigBitmapCopy, so destroy
                        // recycles this one.
                        bigBitmapCopy = bitmap;
                        bgImage.setImageBitmap(bigBitmapCopy);
                    }

                    @Override
                    public void onError(String url, String error) {
                        MessageBuilder.logInfoConcat("load bgimg failed: ", error, "NewYearPlaqueView");
                        layout.setBackgroundColor(Color.parseColor("#80000000"));
                    }
                };
                PictureLoader.getShared().downloadBitmap(context, imageUrl, callback);
            } else {
                imageCotainer.setBackgroundColor(Color.parseColor("#80000000"));
            }
        }
        Log.i("NewYearPlaqueView","setMediaBG end");
    }

    /**
     * CENTER_CROP fills the whole container and crops any overflow. Without a bitmap, the view
     * shows translucent black until an image is set.
     */
    public final ImageView createBackgroundImage(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTag("bgImage");
        if(bitmap != null){
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setBackgroundColor(Color.parseColor("#80000000"));
        }
        return imageView;
    }

    /**
     * In substyle 16, a label of exactly four characters is split into two lines of two; for
     * example, ABCD becomes AB, a newline, then CD. Other lengths, and substyle 17, pass through
     * unchanged.
     */
    public final String formatButtonText(String text) {
        if (!TextUtils.isEmpty(text) && text.length() == 4 && substyle == 16) {
            return text.substring(0,2)+"\n"+text.substring(2);
        }
        return text;
    }

    @Override
    public void render(ADParam param, AdViewHost host) {
        adViewHost = host;
        bound = true;
        adParam = param;
        if (!loadSucceeded) {
            return;
        }
        if (getParent() != null) {
            Log.e("NewYearPlaqueView","不知道从哪里来的parent：" + this);
            return;
        }

        int y = 0;
        if (!TextUtils.isEmpty(adParam.getValue("y"))) {
            y = Integer.parseInt(adParam.getValue("y"));
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);

        //设置点击事件
        OnClickListener clickListener = new PlaqueClickListener();
        // A listener that does nothing still makes the backdrop clickable, so taps outside the
        // dialog are consumed here instead of reaching views beneath.
        setOnClickListener(clickListener);

        // With no host, the view is prepared but neither reported as shown nor attached.
        if (host != null) {
            adParam.onADShow();
            host.addADView(this, "plaque");
            // A negative xdelay becomes 1000 ms, and zero shows the close button at once. A
            // positive value delays it by that many milliseconds on the calling thread's looper.
            int xdelay = adParam.getIntValue("xdelay");
            if(xdelay < 0)
                xdelay = 1000;

            if(xdelay > 0){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeView.setVisibility(View.VISIBLE);
                    }
                }, xdelay);
            } else {
                closeView.setVisibility(View.VISIBLE);
            }

            View buttonView = dialogLayout.findViewById(com.kwad.sdk.R.id.btn_layout);
            // The button area shrinks to 80% and returns to full size once per second, on both
            // axes together and with no end; only destroy stops it.
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(buttonView, "scaleX", 1f, 0.8f, 1f);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(buttonView, "scaleY", 1f, 0.8f, 1f);

            animatorX.setRepeatCount(ValueAnimator.INFINITE);
            animatorY.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet.setDuration(1000);
            animatorSet.play(animatorX).with(animatorY);
            animatorSet.start();
            buttonAnimatorSet = animatorSet;
        }
    }

    @Override
    public void destroy() {
        if(adParam != null) {
            adParam.openSuccess();
        }
        if (buttonAnimatorSet != null) {
            buttonAnimatorSet.cancel();
            buttonAnimatorSet = null;
        }
        super.destroy();
        if (bigBitmapCopy != null && !bigBitmapCopy.isRecycled()) {
            bigBitmapCopy.recycle();
            bigBitmapCopy = null;
        }
    }

}
