/*
 * Builds and shows a full-screen native splash ad inside this view. init inflates a layout and
 * fills its media area with either the ad's media view or a large image. It also sets the title,
 * description, button text and the host app's name, version and icon, and registers the clickable
 * views with the ad data. render attaches the view to the given host, or to a named layer, once
 * content exists; it then reports the show and starts a four-second countdown. An image can finish
 * loading after render has run, in which case showBitmap calls render again. destroy is reached
 * from the countdown's end or the skip label; it stops the timer, reports the outcome and then
 * defers to the base class.
 */
package app.ad.nativead.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.R;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.DYButtonView;
import com.vimedia.ad.nat.NativeData;
import com.vimedia.ad.nat.RatioFrameLayout;
import ad.manager.nativead.AdViewHost;
import ad.manager.nativead.NativeAdManager;
import ad.view.newyear.BgImageLoadCallback;
import ad.view.newyear.NativeMsgData;
import app.picture.PictureLoader;
import app.util.message.MessageBuilder;
import sdk.base.handler.DensityUtil;

import java.util.ArrayList;

public class RewardFragment extends BaseAdView {

    public static final int ZERO_INDEX = 0;

    /**
     * Created in init and started only by render once the view is attached; destroy cancels it.
     */
    public CountDownTimer mCountDownTimer;
    public TextView mCloseTV;
    /**
     * mIsShow is set by render even when content is not ready yet. mIsCreate turns true once a
     * media view or bitmap is in place and false on any load failure.
     */
    public boolean mIsShow, mIsCreate;

    /**
     * Kept by render so that showBitmap can repeat the render call with the same host after a late
     * image load.
     */
    public AdViewHost mAdViewHost;

    public View mSplashView;

    @Override
    public void init() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        ArrayList<View> clickableViewList = new ArrayList<>();
        mSplashView = LayoutInflater.from(mContext).inflate(R.layout.native_splash_view1, null);
        TextView title = mSplashView.findViewById(R.id.title_text);
        mCloseTV = mSplashView.findViewById(R.id.close_view);
        RatioFrameLayout frameLayout = mSplashView.findViewById(com.kwad.sdk.R.id.fl_mediaViewContainer);
        TextView dialogText = mSplashView.findViewById(R.id.dialog_text);
        DYButtonView dialogDYBtn = mSplashView.findViewById(R.id.dialog_dy_btn);
        TextView appname =  mSplashView.findViewById(com.kwad.sdk.R.id.app_name);
        TextView appversion = mSplashView.findViewById(com.kwad.sdk.R.id.app_version);
        ImageView appicon = mSplashView.findViewById(com.kwad.sdk.R.id.app_icon);
        frameLayout.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);
        // Runs for 4000 ms with 100 ms ticks. Integer division gives ver values of 3, 2, 1 and 0,
        // and the label shows ver + 1. For example, with 2350 ms left, ver is 2 and the text reads
        // 跳过3s.
        mCountDownTimer = new CountDownTimer(4000, 100) {
            @Override
            public void onTick(long millisUntilFinished){
                long ver = (millisUntilFinished/1000);
                if (mCloseTV != null && ver < 4) {
                    mCloseTV.setVisibility(View.VISIBLE);
                    String string = MessageBuilder.newBuilderFrom("跳过").append((long) ver + 1).append("s").toString();
                    mCloseTV.setText(string);
                }
            }
            @Override
            public void onFinish(){
                // Running out of time closes the ad through the same destroy path as tapping the
                // skip label.
                destroy();
            }
        };
        // The dialog background is made white, with no padding or margins, and becomes the first
        // entry in the clickable list passed to bindInteractionViews.
        View dialogBGView = mSplashView.findViewById(R.id.dialog_layout);
        dialogBGView.setBackgroundColor(Color.WHITE);
        dialogBGView.setPadding(0,0,0,0);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialogBGView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        dialogBGView.setLayoutParams(layoutParams);
        clickableViewList.add(dialogBGView);
        // Without ad data, init stops here. The timer and background are prepared, but the
        // inflated layout is never added to this view and no listeners are set.
        if (mAdInfo == null) {
            return;
        }
        if (dialogDYBtn != null) {
            dialogDYBtn.setButtonColor(Color.parseColor("#0099FF"));
            dialogDYBtn.setRipplesColor(Color.parseColor("#800099FF"));
        }
        View mediaView = mAdInfo.mediaView;
        if (mediaView != null) {
            // A View can have only one parent, so the media view is detached first; adding it
            // while it still has a parent would throw IllegalStateException.
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            // A media view counts as ready content at once, so render can attach this view without
            // waiting for any download.
            mIsCreate = true;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            frameLayout.setRatio(1.6f);
            Log.i("NativeSplashView", "createView has mediaView, ratio=1.6");
            // When an image URL exists, a center-cropped background image and a blur overlay are
            // stacked beneath the media view. The background bitmap arrives asynchronously through
            // BgImageLoadCallback.
            String bgImageUrl = getImageUrl();
            if (!TextUtils.isEmpty(bgImageUrl)) {
                ImageView bgImageview = new ImageView(mContext);
                bgImageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bgImageview.setTag("bgImage");
                frameLayout.addView(bgImageview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView blurView = new ImageView(mContext);
                blurView.setScaleType(ImageView.ScaleType.FIT_XY);
                blurView.setImageResource(R.drawable.blur);
                frameLayout.addView(blurView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                BgImageLoadCallback bgImageLoadCallback = new BgImageLoadCallback(bgImageview);
                PictureLoader.getShared().downloadBitmap(mContext, bgImageUrl, bgImageLoadCallback);
            }
            Log.i("NativeSplashView", "setMediaBG end");
            // Added after the background and blur, so the media view draws above them; the logo
            // from setGGLogo goes on top of everything.
            frameLayout.addView(mediaView, params);
            setGGLogo(frameLayout);
            clickableViewList.add(mediaView);
        } else {
            String imageUrl = getImageUrl();

            // Fallback order for content: a preloaded bitmap first, then a download by URL, and
            // otherwise failure code -12.
            final Bitmap image = mAdInfo.bigBitmap;

            if (image != null) {
                showBitmap(frameLayout, image);
            } else if (!TextUtils.isEmpty(imageUrl)) {
                PictureLoader.Listener imageLoadCallback = new PictureLoader.Listener() {
                    @Override
                    public void onError(String e, String url) {
                        MessageBuilder.logInfoConcat("load img failed: ", url, "NativeSplashView");
                        mIsCreate = false;
                        // An id of -1 routes failures through the static splashTrack with LOADFAIL
                        // instead of the instance's openFail. The same split appears in
                        // showBitmap, render and destroy.
                        if(adParam.getId() != -1){
                            adParam.openFail("-13",url, "","");
                        } else {
                            ADParam.splashTrack(adParam.getValue("adAgentName"), ADParam.EVENTStatus.LOADFAIL, adParam.getCode());
                        }
                    }

                    @Override
                    public void onSuccess(String q, Bitmap bitmap) {
                        MessageBuilder.logInfoConcat("load img Success url:", q, "NativeSplashView");
                        showBitmap(frameLayout, bitmap);
                    }
                };
                PictureLoader.getShared().downloadBitmap(mContext, imageUrl, imageLoadCallback);
            } else {
                mIsCreate = false;
                if(adParam.getId() != -1){
                    adParam.openFail("-12", "image url is null","","");
                } else {
                    ADParam.splashTrack(adParam.getValue("adAgentName"), ADParam.EVENTStatus.LOADFAIL, adParam.getCode());
                }
            }
        }
        // An empty title becomes the fixed placeholder and an empty button text gets a default
        // label. Because titleStr is never empty afterwards, the dialog text is always shown,
        // using the description if present and otherwise the title.
        String desc = "";
        if (!TextUtils.isEmpty(mAdInfo.mDesc)) {
            desc = mAdInfo.mDesc;
        }
        String titleStr = "猜你喜欢";

        if (!TextUtils.isEmpty(mAdInfo.mTitle)) {
            titleStr = mAdInfo.mTitle;
        }

        String dialogBtnText = "点击查看";
        if (!TextUtils.isEmpty(mAdInfo.mButtonText)) {
            dialogBtnText = mAdInfo.mButtonText;
        }

        if (title != null && !TextUtils.isEmpty(titleStr)) {
            title.setText(titleStr);
        }
        if (!TextUtils.isEmpty(desc) || !TextUtils.isEmpty(titleStr)) {
            if (TextUtils.isEmpty(desc)) {
                desc = titleStr;
            }
            dialogText.setVisibility(View.VISIBLE);
            dialogText.setText(desc);
        }
        clickableViewList.add(dialogDYBtn);
        dialogDYBtn.setText(dialogBtnText);


        // Reads this app's own package. The label resource is used when it is non-zero, otherwise
        // loadLabel. A NameNotFoundException is only printed, leaving the name, version and icon
        // views unset.
        try {
            PackageManager pm = getContext().getPackageManager();
            PackageInfo info = pm.getPackageInfo(getContext().getPackageName(), 0);
            int labelRes = info.applicationInfo.labelRes;
            appname.setText(labelRes != 0 ? getContext().getResources().getString(labelRes) : info.applicationInfo.loadLabel(pm));
            appversion.setText(info.versionName);
            appicon.setImageDrawable(info.applicationInfo.loadIcon(pm));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Takes clicks on this container without acting on them.
        setOnClickListener(new ClickListener());
        // Tapping the skip label closes the ad early; destroy cancels the timer so onFinish cannot
        // fire afterwards.
        mCloseTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroy();
            }
        });
        // Rewrites the button text as download state changes. Progress 42 shows 下载42%. The
        // downloaded and installed labels, and the restore on failure, apply only when the ad has
        // its own button text.
        mAdInfo.mDownloadListener = new NativeData.OOO0() {
            @Override
            public void onFailed(int progress, String msg) {
                if (!TextUtils.isEmpty(mAdInfo.mButtonText)) {
                    dialogDYBtn.setText(mAdInfo.mButtonText);
                }
            }

            @Override
            public void onDownloaded() {
                if (!TextUtils.isEmpty(mAdInfo.mButtonText)) {
                    dialogDYBtn.setText("点击安装");
                }
            }

            @Override
            public void onInstalled() {
                if (!TextUtils.isEmpty(mAdInfo.mButtonText)) {
                    dialogDYBtn.setText("点击打开");
                }
            }

            @Override
            public void onProgress(int progress) {
                dialogDYBtn.setText("下载" + progress + "%");
            }
        };
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The layout fills this view. bindInteractionViews then receives the background, the media
        // view if one exists, and the button as clickable views.
        this.addView(mSplashView, params);
        mAdInfo.bindInteractionViews((ViewGroup) mSplashView, clickableViewList, (FrameLayout.LayoutParams) mSplashView.getLayoutParams());
    }

    /**
     * Puts a 30×15 dp logo at the bottom-right, using the ad's logo bitmap or a bundled drawable.
     * The optional source label is placed 37 dp from the right edge and 5 dp up, which sets it
     * just left of the logo.
     */
    private void setGGLogo(FrameLayout frameLayout){
        ImageView logo = new ImageView(mContext);
        View logoView = logo;
        Bitmap logoBitmap = mAdInfo.mLogoBitmap;
        if (logoBitmap != null) {
            logo.setImageBitmap(logoBitmap);
        } else {
            logo.setImageResource(R.drawable.bg_guanggao_vigame);
        }
        FrameLayout.LayoutParams logoparam = new FrameLayout.LayoutParams(DensityUtil.dpToPx(mContext, 30), DensityUtil.dpToPx(mContext, 15));
        logoparam.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        logoView.setId(com.kwad.sdk.R.id.img_logo);
        frameLayout.addView(logoView,logoparam);

        if (!TextUtils.isEmpty(mAdInfo.mAdSource)) {
            TextView adSoure = new TextView(mContext);
            adSoure.setId(R.id.tv_source);
            adSoure.setBackgroundColor(Color.parseColor("#80000000"));
            adSoure.setText(mAdInfo.mAdSource);
            adSoure.setPadding(DensityUtil.dpToPx(mContext, 5), 0, DensityUtil.dpToPx(mContext, 5), 0);
            adSoure.setGravity(Gravity.CENTER);
            adSoure.setTextColor(Color.WHITE);
            adSoure.setTextSize(10);
            adSoure.setText(mAdInfo.mAdSource);
            FrameLayout.LayoutParams pm = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pm.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            pm.bottomMargin = DensityUtil.dpToPx(mContext, 5);
            pm.rightMargin = DensityUtil.dpToPx(mContext,37);
            frameLayout.addView(adSoure, pm);
        }

    }

    /**
     * Shows a preloaded or downloaded bitmap in the media area. A null bitmap is reported as
     * failure -13 and clears mIsCreate.
     */
    public final void showBitmap(RatioFrameLayout frameLayout, Bitmap image){
        if (image == null) {
            Log.i("NativeSplashView", "load img failed: bitmap is null");
            mIsCreate = false;
            if(adParam.getId() != -1){
                adParam.openFail("-13", "");
            } else {
                ADParam.splashTrack(adParam.getValue("adAgentName"), ADParam.EVENTStatus.LOADFAIL, adParam.getCode());
            }
            return;
        }
        ImageView adBitmap = new ImageView(mContext);

        adBitmap.setImageBitmap(image);
        adBitmap.setScaleType(ImageView.ScaleType.CENTER_CROP);
        adBitmap.setId(R.id.img_big);

        int bw =  image.getWidth();
        int bh = image.getHeight();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // Images under 150 px on either side keep their pixel size instead of filling the frame.
        // For example, 120×300 is laid out at 120×300, centered.
        if(bw < 150  || bh < 150 ){
            lp.width = bw;
            lp.height = bh;
        }
        // Only landscape images change the frame ratio: 800×500 gives 1.6. Portrait or square
        // images leave the current ratio in place.
        if (bw > bh) {
            frameLayout.setRatio(bw * 1.f / bh);
        }
        frameLayout.addView(adBitmap, lp);
        setGGLogo(frameLayout);
        mIsCreate = true;
        // If render already ran before the image arrived, it is repeated now that content exists,
        // reusing the saved adParam and host.
        if (mIsShow) {
            render(adParam, mAdViewHost);
        }
    }

    /**
     * mIsShow and the arguments are stored before checking mIsCreate. This lets showBitmap
     * complete a render that came in while the image was still loading.
     */
    @Override
    public void render(ADParam adParam, AdViewHost adContainer) {
        mAdViewHost = adContainer;
        mIsShow = true;
        this.adParam = adParam;
        if (mIsCreate) {
            // A view that already has a parent is only logged, with no show report and no timer
            // start, since adding it a second time would throw.
            if (getParent() != null) {
                Log.e("NativeSplashView", "不知道从哪里来的parent：" + this);
                return;
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            this.setLayoutParams(params);
            // With no host, the view goes into the manager's natSplash layer at full size.
            if (adContainer != null) {
                adContainer.addADView(this,"natSplash");
            } else {
                NativeAdManager.getManager().getLayerLayout("natSplash")
                        .addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if(this.adParam.getId() != -1){
                adParam.onADShow();
            } else {
                ADParam.splashTrack(this.adParam.getValue("adAgentName"), ADParam.EVENTStatus.SELFSHOW, adParam.getCode());
            }
            // The countdown starts only after the view is attached and the show has been reported.
            mCountDownTimer.start();
        }
    }

    // Consumes clicks on the splash container without acting on them.
    private class ClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
        }
    }
    public RewardFragment(Context context, NativeMsgData registry) {
        super(context, registry);
    }

    /**
     * Closes the ad. Cancelling first stops a pending onFinish from calling destroy a second time
     * after a skip tap.
     */
    @Override
    public void destroy(){
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
        // A normal id reports openSuccess. An id of -1 instead sends LOADSUCC, SHOW and CLOSE in
        // that order through splashTrack.
        if(adParam.getId() != -1){
            adParam.openSuccess();
        } else {
            ADParam.splashTrack(adParam.getValue("adAgentName"), ADParam.EVENTStatus.LOADSUCC, adParam.getCode());
            ADParam.splashTrack(adParam.getValue("adAgentName"), ADParam.EVENTStatus.SHOW, adParam.getCode());
            ADParam.splashTrack(adParam.getValue("adAgentName"), ADParam.EVENTStatus.CLOSE, adParam.getCode());
        }
        // Base-class cleanup runs last, after the countdown has stopped and the result has been
        // reported.
        super.destroy();
    }
}
