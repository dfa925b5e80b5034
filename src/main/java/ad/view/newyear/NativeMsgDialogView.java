/*
 * Builds and shows a dialog-style native ad inside the manager's "msg" layer. init picks a layout
 * by substyle, fills it with the ad's media view or big image plus text, and wires close, click
 * and download-progress handling. Showing depends on two flags: showAd records the requested size
 * and position and sets doShowed, while canShow turns true once media is in place. Whichever of
 * showAd and the image path finishes last performs the real show. destroy recycles the background
 * bitmap after the base teardown.
 */
package ad.view.newyear;

import android.content.Context;
import android.content.res.Configuration;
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
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.R;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeData;
import com.vimedia.ad.nat.RatioFrameLayout;

import sdk.base.handler.DensityUtil;
import app.picture.PictureLoader;
import ad.manager.nativead.NativeAdManager;

import java.util.ArrayList;

public class NativeMsgDialogView extends NativeAdView {
    private static final String TAG = "NewNativeMsgView";
    public View rootView;
    /**
     * True once media is attached, either a media view or a big image; showAd does nothing while
     * it is false, and image-load failures reset it.
     */
    public boolean canShow = false;
    /**
     * Background bitmap owned by this view, either the RGB_565 copy made in showBigImage or a
     * downloaded background; destroy recycles it.
     */
    public Bitmap bgBitmap;
    public RatioFrameLayout mediaContainer;
    public ImageView closeView;
    public TextView descView;
    public TextView buttonView;

    /**
     * Layout variant read from adParam, only 4, 5 or 6 is accepted; showAd also uses it to size
     * the button.
     */
    public int substyle;
    public int layoutRes;

    /**
     * Values last passed to showAd, kept so showBigImage can replay showAd after an asynchronous
     * image load; baseSize only sets the media top margin for substyle 6.
     */
    public int baseSize;
    public int viewSize;
    public int leftMargin, topMargin;


    public NativeMsgDialogView(Context context, NativeMsgData innerAd) {
        super(context, innerAd);
    }

    /**
     * Adds a 30x15 dp logo at the bottom-right, using the ad's logo bitmap or a bundled drawable.
     * When a source string exists, it also adds a label whose 35 dp right margin leaves a 5 dp gap
     * beside the logo.
     */
    private void setGGLogo(FrameLayout layout) {
        ImageView logoView = new ImageView(context);
        Bitmap logoBitmap = adInfo.mLogoBitmap;
        if (logoBitmap != null) {
            logoView.setImageBitmap(logoBitmap);
        } else {
            logoView.setImageResource(R.drawable.bg_guanggao_vigame);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 15));
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        logoView.setId(com.kwad.sdk.R.id.img_logo);
        layout.addView(logoView, params);
        if (!TextUtils.isEmpty(adInfo.mAdSource)) {
            TextView sourceView = new TextView(context);
            sourceView.setId(R.id.tv_source);
            sourceView.setBackgroundColor(Color.parseColor("#80000000"));
            sourceView.setText(adInfo.mAdSource);
            sourceView.setPadding(DensityUtil.dip2px(context, 5), 0, DensityUtil.dip2px(context, 5), 0);
            sourceView.setGravity(Gravity.CENTER);
            sourceView.setTextColor(Color.WHITE);
            sourceView.setTextSize(10);
            sourceView.setText(adInfo.mAdSource);
            FrameLayout.LayoutParams sourceParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sourceParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            sourceParams.rightMargin = DensityUtil.dip2px(context, 35);
            layout.addView(sourceView, sourceParams);
        }
    }

    @Override
    public void init() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        substyle = adParam.getSubstyle();
        switch (substyle) {
            case 4: {
                layoutRes = R.layout.native_msg_dialog4;
                break;
            }
            case 5: {
                layoutRes = R.layout.native_msg_dialog5;
                break;
            }
            case 6: {
                layoutRes = R.layout.native_msg_dialog6;
                break;
            }
            // Unsupported substyles report -19 and return before anything is inflated, so canShow
            // stays false and a later showAd does nothing.
            default: {
                adParam.openFail("-19", "substyle does not conform to the", "", "");
                return;
            }
        }
        ArrayList<View> clickableViews = new ArrayList<>();
        rootView = LayoutInflater.from(context).inflate(layoutRes, null);
        closeView = rootView.findViewById(R.id.close_view);
        mediaContainer = rootView.findViewById(com.kwad.sdk.R.id.fl_mediaViewContainer);
        descView = rootView.findViewById(R.id.dialog_text);

        buttonView = rootView.findViewById(R.id.dialog_btn);
        mediaContainer.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);


        // The whole dialog_layout is clickable, in addition to the media view and button added
        // below.
        clickableViews.add(rootView.findViewById(R.id.dialog_layout));
        if (adInfo.mediaView != null) {
            canShow = true;
            View mediaView = adInfo.mediaView;
            // A view can have only one parent, so the media view is detached from any earlier
            // container before it is added here.
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            // The background goes in before the media view so the media is drawn on top of it.
            setMediaBackground(mediaContainer, adInfo.bigBitmap);
            mediaContainer.addView(mediaView, params);
            setGGLogo(mediaContainer);
            clickableViews.add(mediaView);
        } else {
            // Image path: use an already-loaded bigBitmap, else download the URL and cache the
            // result in adInfo.bigBitmap, else fail with -12.
            String imgUrl = getImageUrl();
            Bitmap imgBitmap = adInfo.bigBitmap;
            if (imgBitmap != null) {
                showBigImage(mediaContainer, imgBitmap);
            } else if (!TextUtils.isEmpty(imgUrl)) {
                PictureLoader.Listener listener = new PictureLoader.Listener() {
                    @Override
                    public void onError(String origin, String error) {
                        Log.i(TAG, "load img failed: " + error + " -- url:" + origin);
                        canShow = false;
                        adParam.openFail("-13", error, "", "");
                    }

                    @Override
                    public void onSuccess(String origin, Bitmap bitmap) {
                        Log.i(TAG, "load img Success url:" + origin);
                        adInfo.bigBitmap = bitmap;
                        showBigImage(mediaContainer, bitmap);
                    }
                };
                // The listener may fire after showAd has already run and returned early;
                // showBigImage then calls showAd itself.
                PictureLoader.getShared().downloadBitmap(context, imgUrl, listener);
            } else {
                canShow = false;
                adParam.openFail("-12", "image url is null", "", "");
            }
        }

        // Fallbacks for empty ad fields; the title and button always get a default, and the
        // description has none.
        String title = "猜你喜欢";
        String desc = "";
        String butTxt = "点击查看";
        if (!TextUtils.isEmpty(adInfo.mTitle)) {
            title = adInfo.mTitle;
        }
        if (!TextUtils.isEmpty(adInfo.mDesc)) {
            desc = adInfo.mDesc;
        }
        if (!TextUtils.isEmpty(adInfo.mButtonText)) {
            butTxt = adInfo.mButtonText;
        }

        TextView titleView = rootView.findViewById(R.id.title_text);
        if (titleView != null) {
            titleView.setText(title);
        }
        // Shows the description, or the title when it is empty; because title is never empty, this
        // branch always runs.
        if (!TextUtils.isEmpty(desc) || !TextUtils.isEmpty(title)) {
            String setText = desc;
            if (TextUtils.isEmpty(setText)) {
                setText = title;
            }
            descView.setVisibility(VISIBLE);
            descView.setText(setText);
        }
        if (buttonView != null) {
            clickableViews.add(buttonView);
            buttonView.setText(butTxt);
        }


        // An empty click listener makes the root clickable, so taps are consumed here instead of
        // reaching views under it in the layer.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The close button starts hidden; showAd reveals it after the xdelay period.
        closeView.setVisibility(INVISIBLE);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                destroy();
            }
        });
        // Download callbacks rewrite the button text. The install and open prompts appear only
        // when the ad supplied its own button text, and a failure restores that text.
        adInfo.mDownloadListener = new NativeData.OOO0() {
            @Override
            public void onFailed(int totalBytes, String filename) {
                if (!TextUtils.isEmpty(adInfo.mButtonText) && buttonView != null) {
                    buttonView.setText(adInfo.mButtonText);
                }
            }

            @Override
            public void onProgress(int percent) {
                //下载进度
                if (buttonView != null) {
                    // For example, 42 shows 下载42%.
                    buttonView.setText("下载" + percent + "%");
                }
            }

            @Override
            public void onDownloaded() {
                //下载成功
                if (!TextUtils.isEmpty(adInfo.mButtonText)) {
                    if (buttonView != null) {
                        buttonView.setText("点击安装");
                    }
                }
            }

            @Override
            public void onInstalled() {
                //安装完成
                if (!TextUtils.isEmpty(adInfo.mButtonText)) {
                    if (buttonView != null) {
                        buttonView.setText("点击打开");
                    }
                }
            }
        };
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(rootView, params);
        // Must follow addView: rootView was inflated without a parent, so its layout params are
        // null until addView sets them.
        adInfo.bindInteractionViews((ViewGroup) rootView, clickableViews, (FrameLayout.LayoutParams) rootView.getLayoutParams());
    }

    public final void showBigImage(RatioFrameLayout mediaContainer, Bitmap imgBitmap) {
        // A null bitmap fails the open with -13 and leaves canShow false.
        if (imgBitmap == null) {
            Log.i(TAG, "load img failed: bitmap is null");
            canShow = false;
            adParam.openFail("-13", "");
            return;
        }
        ImageView img = new ImageView(context);
        img.setImageBitmap(imgBitmap);
        img.setId(R.id.img_big);
        int imageWidth = imgBitmap.getWidth();
        int imageHeight = imgBitmap.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // Images under 150 px on either side keep their pixel size instead of stretching: 120x400
        // is drawn 120x400 centred, while 300x200 fills the container.
        if (imageWidth < 150 || imageHeight < 150) {
            params.width = imageWidth;
            params.height = imageHeight;
        }
        Log.i(TAG, "substyle=" + substyle + " -- Ratio=" + mediaContainer.getRatio());

        // The background uses a separate mutable RGB_565 copy held in bgBitmap, so destroy
        // recycles only that copy and not the bitmap shown in front.
        Bitmap blurBitmap = imgBitmap.copy(Bitmap.Config.RGB_565, true);
        bgBitmap = blurBitmap;
        setMediaBackground(mediaContainer, blurBitmap);
        mediaContainer.addView(img, params);
        setGGLogo(mediaContainer);
        canShow = true;
        Log.i(TAG, "setImageToView -- showAd -- doShowed:" + doShowed + " -- canShow:" + canShow);
        // If showAd was called while the image was still loading, replay it with the stored size
        // and position.
        if (doShowed) {
            showAd(adParam, viewSize, baseSize, leftMargin, topMargin);
        }
    }

    /**
     * Layers a centre-cropped image and a blur overlay under the media. Without a bitmap, it
     * downloads the image URL into a placeholder, and falls back to translucent black when there
     * is no URL or the load fails.
     */
    public final void setMediaBackground(RatioFrameLayout mediaContainer, Bitmap imgBitmap) {

        if (imgBitmap != null) {
            float width = imgBitmap.getWidth();
            float height = imgBitmap.getHeight();
            ImageView bgView = createBgImageView(context, imgBitmap);
            mediaContainer.addView(bgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView blurImg = new ImageView(context);
            blurImg.setScaleType(ImageView.ScaleType.FIT_XY);
            blurImg.setImageResource(R.drawable.blur);
            mediaContainer.addView(blurImg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            String imgUrl = getImageUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                // The placeholder is added now so the stacking order stays background, blur, then
                // media, even though its bitmap arrives later.
                final ImageView bgView = createBgImageView(context, null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                mediaContainer.addView(bgView, params);
                ImageView blurImg = new ImageView(context);
                blurImg.setScaleType(ImageView.ScaleType.FIT_XY);
                blurImg.setImageResource(R.drawable.blur);
                mediaContainer.addView(blurImg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                PictureLoader.Listener listener = new PictureLoader.Listener() {
                    @Override
                    public void onError(String origin, String error) {
                        Log.i(TAG, "load bgimg failed: " + error);
                        mediaContainer.setBackgroundColor(Color.parseColor("#80000000"));
                    }

                    @Override
                    public void onSuccess(String origin, Bitmap bitmap) {
                        if (bitmap == null) {
                            Log.i(TAG, "load bgimg failed: bitmap is null");
                            mediaContainer.setBackgroundColor(Color.parseColor("#80000000"));
                            return;
                        }
                        Log.i(TAG, "load bgimg Success");
                        // A downloaded background becomes bgBitmap, so destroy recycles it too.
                        bgBitmap = bitmap;
                        bgView.setImageBitmap(bitmap);
                    }
                };
                PictureLoader.getShared().downloadBitmap(context, imgUrl, listener);
            } else {
                mediaContainer.setBackgroundColor(Color.parseColor("#80000000"));
            }
        }
        Log.i(TAG, "setMediaBG end");
    }

    /**
     * Centre-crop fills the container without distortion; with no bitmap the view is left
     * translucent black.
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

    /**
     * Set by showAd; tells showBigImage that a show request is waiting for the image.
     */
    public boolean doShowed = false;

    /**
     * Stores the request first so a later image load can replay it. It then returns early while
     * media is not ready, or when this view already has a parent.
     */
    public void showAd(ADParam adParam, int viewSize, int baseSize, int leftMargin, int topMargin) {
        this.adParam = adParam;
        doShowed = true;
        this.viewSize = viewSize;
        this.baseSize = baseSize;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        Log.i(TAG, "showAd -- doShowed:" + doShowed + " -- canShow:" + canShow);
        if (!canShow) {
            return;
        }
        // 如果有父布局，提示并中断。
        if (getParent() != null) {
            Log.e(TAG, "不知道从哪里来的parent：" + this);
            return;
        }
        // The ad is a square of viewSize px, positioned inside the layer by the margins.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewSize, viewSize);
        params.topMargin = this.topMargin;
        params.leftMargin = this.leftMargin;
        setLayoutParams(params);

        // Button sizing per substyle, e.g. viewSize 700: substyles 4 and 6 give width 300 and
        // height 133, while substyle 5 keeps the layout width with height 116. The height only
        // ever shrinks to that value.
        ViewGroup.LayoutParams buttonParams = buttonView.getLayoutParams();
        int butWidth = buttonParams.width;
        int butHeight = buttonParams.height;
        switch (substyle) {
            case 4: {
                butWidth = viewSize * 3 / 7;
                butHeight = butWidth * 4 / 9;
                break;
            }
            case 5: {
                butHeight = viewSize / 6;
                break;
            }
            case 6: {
                // Pushes the media down by a twentieth of baseSize, e.g. 40 px for 800; the cast
                // requires the media container to sit in a LinearLayout.
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mediaContainer.getLayoutParams();
                params1.topMargin = this.baseSize / 20;
                mediaContainer.setLayoutParams(params1);
                butWidth = viewSize * 3 / 7;
                butHeight = butWidth * 4 / 9;
                break;
            }
        }
        if (buttonParams.height > butHeight) {
            buttonParams.height = butHeight;
        }
        buttonParams.width = butWidth;

        // Derived from the final button height: a 133 px button gives 53 px, converted to sp. The
        // description uses it uncapped, and the title uses it plus 5.
        float textSize = DensityUtil.pxToSp(context, buttonParams.height * 2 / 5);
        // only the button text is capped at 18sp
        buttonView.setTextSize(textSize > 18 ? 18 : textSize);
        buttonView.setLayoutParams(buttonParams);
        descView.setTextSize(textSize);
        TextView titleView = rootView.findViewById(R.id.title_text);
        if (titleView != null) {
            titleView.setTextSize(textSize + 5);
        }

        // Milliseconds the close button stays hidden: a negative value means 1000, and 0 shows it
        // at once.
        int delay = adParam.getIntValue("xdelay");
        if (delay < 0) {
            delay = 1000;
        }
        if (delay > 0) {
            // new Handler() binds to the calling thread's looper, so showAd must run on a looper
            // thread such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeView.setVisibility(VISIBLE);
                }
            }, delay);
        } else {
            closeView.setVisibility(VISIBLE);
        }

        // Show and success are reported before the view is attached to the msg layer.
        adParam.onADShow();
        adParam.openSuccess();
        ViewGroup layerLayout = NativeAdManager.getManager().getLayerLayout("msg");
        layerLayout.addView(this);
    }


    @Override
    public void destroy() {
        Log.e(TAG, "closeAd：" + this);
        super.destroy();
        // Only bgBitmap is recycled, and it is nulled so that a second destroy leaves it alone.
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
    }
}
