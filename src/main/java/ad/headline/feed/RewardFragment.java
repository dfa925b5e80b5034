/*
 * Builds the native splash screen once a feed ad's picture has downloaded. The first success
 * inflates the splash layout into the shared SplashAdHolder and attaches it to the host or the
 * host activity. It then looks up the child views, hooks countdown and click listeners, and starts
 * the countdown. Next it places the picture and registers the container with the ad. The holder
 * carries the view references and flags that those listeners share. A failed download, or a layout
 * that already exists, ends with openFail.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.libAD.HeadlineNativeAD.TTCountDownView;

import ad.manager.nativead.AdViewHost;
import app.picture.PictureLoaderFacade;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import sdk.base.handler.DensityUtil;

public class RewardFragment implements PictureLoaderFacade.Callback2 {
    public final SplashAdHolder holder;
    public final AdViewHost host;
    public final TTFeedAd ad;

    public RewardFragment(SplashAdHolder holder, AdViewHost host, TTFeedAd ad) {
        this.holder = holder;
        this.host = host;
        this.ad = ad;
    }

    @Override
    public void onError(String p1, String p2) {
        // On a failed download no layout is built.
        RewardFragment.this.holder.adParam.openFail("", "Bitmap load failed");
    }

    @Override
    public void onSuccess(final String s, final Bitmap bitmap) {
        final Activity hostActivity = this.host.getActivity();
        // The splash layout is built only once; if it already exists the open fails
        boolean initialized;
        if (holder.splashContainer != null) {
            initialized = false;
        } else {
            // Records whether the activity is in portrait at build time; this later chooses the
            // framed picture layout.
            holder.clickable = DensityUtil.isPortrait(hostActivity);
            RelativeLayout layout = (RelativeLayout) hostActivity.getLayoutInflater()
                    .inflate(R.layout.tt_native_splash, null);
            holder.splashContainer = layout;
            if (host != null) {
                host.addADView(layout, "splash");
            } else {
                hostActivity.addContentView(layout, new ViewGroup.LayoutParams(-1, -1));
            }
            holder.topBar = (RelativeLayout) holder.splashContainer.findViewById(R.id.tt_native_splash_bg);
            holder.countDownView = (TTCountDownView) holder.splashContainer.findViewById(com.qq.e.R.id.skip_view);
            holder.skipView = (ImageView) holder.splashContainer.findViewById(R.id.ydj);
            holder.adImage = (ImageView) holder.splashContainer.findViewById(R.id.v4s);
            holder.closeView = (ImageView) holder.splashContainer.findViewById(R.id.twd);
            holder.logoView = (ImageView) holder.splashContainer.findViewById(R.id.wd9);
            holder.countText = (TextView) holder.splashContainer.findViewById(com.qq.e.R.id.tv_app_name);
            // Both countdown listeners get the same holder, so they see the views and flags set
            // here.
            holder.countDownView.setCountDownTimerListener(new SplashCountDownListener(holder));
            holder.countDownView.setOnClickListener(new NativeClickListener(holder));
            holder.countDownView.startCountDown();
            holder.countDownView.bringToFront();
            initialized = true;
        }
        if (!initialized) {
            RewardFragment.this.holder.adParam.openFail("", "Native splash open failed,init failed");
            RewardFragment.this.holder.adParam.setStatusClosed();
            return;
        }
        // Marks the splash as on screen for the listeners sharing the holder.
        holder.showing = true;
        final Activity activity = this.host.getActivity();
        final TTFeedAd nativeAd = ad;
        if (holder.splashContainer != null) {
            holder.countDownView.startCountDown();
            holder.countDownView.bringToFront();
            // The framed layout is used only in portrait with a picture no taller than wide. For
            // example, 1280x720 takes this branch and 720x1280 takes the else.
            if (holder.clickable && !(bitmap.getHeight() > bitmap.getWidth())) {
                // The drawable is looked up by name at run time; a missing name gives id 0, which
                // clears the background.
                holder.splashContainer.setBackgroundResource(activity.getResources().getIdentifier("vigame_splash_bg", "drawable", activity.getPackageName()));
                WindowManager windowManager = activity.getWindowManager();
                final DisplayMetrics dm = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(dm);
                // Width is 90% of the screen and height keeps the aspect ratio. On a 1080 px
                // screen the width is 972, and a 1280x720 bitmap gets 720*972/1280 = 546 px after
                // integer division.
                int width = dm.widthPixels * 9 / 10;
                int height = bitmap.getHeight() * width / bitmap.getWidth();
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                params.addRule(13);
                holder.adImage.setLayoutParams(params);
                holder.adImage.setImageBitmap(bitmap);
                holder.closeView.setVisibility(View.VISIBLE);
                Bitmap logo = null;
                ApplicationInfo applicationInfo = null;
                final PackageManager packageManager = activity.getPackageManager();
                try {
                    applicationInfo = packageManager.getApplicationInfo(activity.getPackageName(), 0);
                } catch (final PackageManager.NameNotFoundException ignored) {
                }
                // The app's own icon becomes the logo.
                final Drawable applicationIcon = packageManager.getApplicationIcon(applicationInfo);
                // Icons without a backing bitmap, such as adaptive or vector icons, are drawn onto one
                if (!(applicationIcon instanceof BitmapDrawable)) {
                    // The bitmap is sized to the drawable's intrinsic size so the icon draws at
                    // its natural resolution.
                    Bitmap bitmap2 = Bitmap.createBitmap(applicationIcon.getIntrinsicWidth(), applicationIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(bitmap2);
                    applicationIcon.setBounds(0, 0, canvas2.getWidth(), canvas2.getHeight());
                    applicationIcon.draw(canvas2);
                    logo = bitmap2;
                } else {
                    logo = ((BitmapDrawable) applicationIcon).getBitmap();
                }
                holder.logoView.setImageBitmap(logo);
                PackageManager mpm = null;
                ApplicationInfo mai = null;
                try {
                    mpm = activity.getPackageManager();
                    mai = mpm.getApplicationInfo(activity.getPackageName(), 0);
                } catch (final PackageManager.NameNotFoundException ignored) {
                }
                // The app's label is shown in countText.
                holder.countText.setText(mpm.getApplicationLabel(mai).toString());
            } else {
                // The picture goes into skipView instead, and adImage keeps its inflated layout.
                holder.skipView.setImageBitmap(bitmap);
            }
            holder.topBar.setVisibility(View.INVISIBLE);
            final RelativeLayout splashContainer = holder.splashContainer;
            // The whole container is registered as the ad's interaction view, and the SDK
            // callbacks go to a listener holding the holder.
            nativeAd.registerViewForInteraction(splashContainer, splashContainer, new NativeAdInteractionListener(holder));
        }
    }
}
