/*
 * Builds and drives a self-rendered splash screen for a native ad. createView inflates the layout
 * into the splash layer and starts the skip countdown with the ad parts hidden. showAd then fills
 * in the loaded image and registers the root for clicks and impressions, and closeAd reports the
 * outcome and tears everything down. One shared instance holds the views between these calls. A
 * non-null rootLayout marks a splash in progress: createView refuses a second one and showAd does
 * nothing after release. Events go through adParam when it is set, otherwise through splashTrack
 * keyed by adId.
 */
package ad.headline.feed;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.libAD.HeadlineNativeAD.TTCountDownView;
import com.libAD.adapter.HeadlineAdapter;
import com.vimedia.ad.common.ADParam;

import app.util.message.MessageBuilder;
import app.ad.popup.SplashViewFactory;
import sdk.base.handler.DensityUtil;
import ad.manager.nativead.AdViewHost;
import ad.manager.nativead.NativeAdManager;
import net.ksandroidtyb.fgfctsspeed.cmx.R;

public class HeadlineSplashAd {

    /**
     * The constructor also assigns this, so any new HeadlineSplashAd replaces the shared instance.
     */
    public static HeadlineSplashAd instance;
    public TTCountDownView skipCountDownView = null;
    public RelativeLayout rootLayout;
    public RelativeLayout adContainer;
    public ImageView adTagView;
    public ImageView adLogoView;

    public ImageView fallbackImage;
    /**
     * Set in createView; it picks the layout branch in showAd.
     */
    public boolean isLargeScreen;
    public ImageView adImage;
    public ImageView appIconShadow;
    public ImageView appIconView;
    public TextView appNameText;
    /**
     * When null, show, click and failure events are tracked with splashTrack under adId instead.
     */
    public ADParam adParam = null;
    /**
     * Set on impression and cleared in release; closing without an ADParam reports a load failure
     * only while it is false.
     */
    public boolean adShown = false;
    public String adId;

    public HeadlineSplashAd() {
        instance = this;
    }

    /**
     * Creates the shared instance lazily on first use.
     */
    public static HeadlineSplashAd getInstance() {
        if (instance == null) {
            instance = new HeadlineSplashAd();
        }
        return instance;
    }

    public final boolean createView(Activity activity, AdViewHost adViewHost) {
        // Returns false while a splash is already built; release must run before another one can
        // be created.
        if (rootLayout != null) {
            return false;
        }
        isLargeScreen = DensityUtil.isLargeScreen(activity);
        rootLayout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.tt_native_splash, null);
        // Without a host, the view goes into the manager's splash layer at full size (-1 means
        // MATCH_PARENT).
        if (adViewHost != null) {
            adViewHost.addADView(rootLayout, "splash");
        } else {
            NativeAdManager.getManager().getLayerLayout("splash").addView(rootLayout,new ViewGroup.LayoutParams(-1, -1));
        }
        adContainer = (RelativeLayout) rootLayout.findViewById(R.id.tt_native_splash_bg);
        // The placeholder view is built for the manager's current activity, not the activity
        // argument.
        View view = SplashViewFactory.getInstance().createSplashView(NativeAdManager.getManager().currentActivity(), false);
        Log.i(HeadlineAdapter.TAG, MessageBuilder.newBuilderFrom("rootContanier = ").append(rootLayout == null).append("--+view1 = ").append(view == null).toString());
        adContainer.addView(view);
        adTagView = (ImageView) rootLayout.findViewById(R.id.swk);
        adLogoView = (ImageView) rootLayout.findViewById(R.id.z_8);
        skipCountDownView = (TTCountDownView) rootLayout.findViewById(com.qq.e.R.id.skip_view);
        fallbackImage = (ImageView) rootLayout.findViewById(R.id.ydj);
        adImage = (ImageView) rootLayout.findViewById(R.id.v4s);
        appIconShadow = (ImageView) rootLayout.findViewById(R.id.twd);
        appIconView = (ImageView) rootLayout.findViewById(R.id.wd9);
        appNameText = (TextView) rootLayout.findViewById(com.qq.e.R.id.tv_app_name);
        // When the countdown finishes, the splash closes as a successful open.
        skipCountDownView.setCountDownTimerListener(new TTCountDownView.oO0OOOo0() {
            @Override
            public void a() {
                Log.d(HeadlineAdapter.TAG, "HeadlineNativeSplash Countdown time finish");
                closeAd(true);
            }

            @Override
            public void b() {
                Log.d(HeadlineAdapter.TAG, "HeadlineNativeSplash Start time Count");
            }
        });
        skipCountDownView.setOnClickListener(new HostClickListener(this));
        // The countdown starts while still hidden; showAd calls startCountDown again and makes it
        // visible once the image is ready.
        skipCountDownView.startCountDown();
        skipCountDownView.bringToFront();
        // Skip, logo and tag stay invisible until showAd has an image to show.
        skipCountDownView.setVisibility(View.INVISIBLE);
        adLogoView.setVisibility(View.INVISIBLE);
        adTagView.setVisibility(View.INVISIBLE);
        return true;
    }


    public final void showAd(Activity activity, TTNativeAd ad, Bitmap bitmap) {
        // If the splash was already released, for example because the countdown ended first, a
        // late image is ignored.
        if (rootLayout == null) {
            return;
        }
        skipCountDownView.startCountDown();
        skipCountDownView.bringToFront();
        // Only a landscape or square image on a large screen takes the centered branch with app
        // icon and name; every other case fills fallbackImage.
        if (isLargeScreen  && !(bitmap.getHeight() > bitmap.getWidth())) {
            // 横图：居中显示，并展示应用图标和名称
            int id = activity.getResources().getIdentifier("vigame_splash_bg", "drawable", activity.getPackageName());
            rootLayout.setBackgroundResource(id);
            // 宽度取屏幕的90%，居中
            WindowManager wm = activity.getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels * 9 / 10;
            int imageWidth = screenWidth;
            // Example: a 1080px-wide screen gives 972, and a 1280x720 bitmap gives 972*720/1280 =
            // 546 in integer arithmetic, with the multiplication done first.
            int imageHeight = imageWidth * bitmap.getHeight() / bitmap.getWidth();

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            adImage.setLayoutParams(layoutParams);
            adImage.setImageBitmap(bitmap);
            appIconShadow.setVisibility(View.VISIBLE);
            Bitmap appIcon;
            PackageManager pm = activity.getPackageManager();
            ApplicationInfo app = null;
            try {
                app = pm.getApplicationInfo(activity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            Drawable drawable = pm.getApplicationIcon(app);
            // Icons without a backing bitmap, such as adaptive or vector icons, are drawn into an
            // ARGB_8888 bitmap at their intrinsic size.
            if (!(drawable instanceof BitmapDrawable)) {
                appIcon =Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(appIcon);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } else {
                appIcon = ((BitmapDrawable) drawable).getBitmap();
            }
            appIconView.setImageBitmap(appIcon);
            PackageManager pms = activity.getPackageManager();
            ApplicationInfo appInfo = null;
            try {
                appInfo = pms.getApplicationInfo(activity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            String appName = pms.getApplicationLabel(appInfo).toString();
            appNameText.setText(appName);
        } else {
            fallbackImage.setImageBitmap(bitmap);
        }
        // The placeholder container is hidden and the ad's logo, tag and skip button are shown
        // together.
        adContainer.setVisibility(View.INVISIBLE);
        adLogoView.setVisibility(View.VISIBLE);
        adTagView.setVisibility(View.VISIBLE);
        skipCountDownView.setVisibility(View.VISIBLE);

        // rootLayout is both the container and the click view, so a tap anywhere on the splash
        // counts as an ad click.
        ad.registerViewForInteraction(rootLayout, rootLayout, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                onSplashClicked(HeadlineSplashAd.this, adParam);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                onSplashClicked(HeadlineSplashAd.this, adParam);
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.d(HeadlineAdapter.TAG, "HeadlineNativeSplash showAD");
                // Marking the ad shown stops a later close without an ADParam from tracking a load
                // failure.
                adShown = true;
                if (adParam != null) {
                    adParam.onADShow();
                } else {
                    ADParam.splashTrack("headline", ADParam.EVENTStatus.SHOW, adId);
                }
                Log.i(HeadlineAdapter.TAG, "HeadlineNativeSplash 展示成功");
            }
        });
    }

    /**
     * Always ends in release. With an ADParam it reports the open result and then the closed
     * status. Without one, a load-failure tracking event is sent only if the ad was never shown.
     */
    public final void closeAd(boolean success) {
        if (adParam != null) {
            if (success) {
                adParam.openSuccess();
            } else {
                adParam.openFail("", "");
            }
            adParam.setStatusClosed();
        } else if (!adShown) {
            ADParam.splashTrack("headline", ADParam.EVENTStatus.LOADFAIL, adId);
        }
        release();
    }

    /**
     * Cancelling the timer keeps the finish callback from calling closeAd again after the view is
     * gone. Clearing rootLayout lets createView build a new splash and makes showAd a no-op. The
     * other view fields keep their references until the next createView.
     */
    public void release() {
        adShown = false;
        DensityUtil.removeFromParent(rootLayout);
        if (skipCountDownView != null) {
            skipCountDownView.countDownTimer.cancel();
        }
        rootLayout = null;
    }

    /**
     * The splash object is used only for its adId, and only when no ADParam is given.
     */
    public static void onSplashClicked(HeadlineSplashAd splashAdBanner, ADParam param) {
        Log.d(HeadlineAdapter.TAG, "HeadlineNativeSplash clickedAD");
        if (param != null) {
            param.onClicked();
        } else {
            ADParam.splashTrack("headline", ADParam.EVENTStatus.CLICKED, splashAdBanner.adId);
        }
    }
}
