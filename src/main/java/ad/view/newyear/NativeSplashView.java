/*
 * Builds the splash in render(): nothing is shown unless the ad data, the host and the request are
 * all present. Otherwise it stacks the image and title in a white column, puts a skip button on
 * top at the top right, and hands itself to the host under the request's position name. It then
 * registers the column as the ad's click area and reports the open and the show to the request.
 * The skip button and a main-thread timer both call destroy().
 */
package ad.view.newyear;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vimedia.ad.common.ADParam;

import java.util.ArrayList;
import java.util.List;

import ad.manager.nativead.AdViewHost;
import app.picture.PictureLoader;

/**
 * A native ad shown as the splash: its image and title fill the screen, a skip button closes it,
 * and it closes by itself after five seconds.
 */
public class NativeSplashView extends NativeAdView {
    public static final long SHOW_MILLIS = 5000L;

    public NativeSplashView(Context context, NativeMsgData adInfo) {
        super(context, adInfo);
    }

    @Override
    public void render(ADParam data, AdViewHost adViewHost) {
        // With any of the three missing nothing is built. The request hears a failure only when it
        // exists itself.
        if (adInfo == null || adViewHost == null || data == null) {
            if (data != null) {
                data.openFail("", "no native data");
            }
            return;
        }
        Context ctx = getContext();
        LinearLayout column = new LinearLayout(ctx);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        column.setBackgroundColor(Color.WHITE);
        ImageView image = new ImageView(ctx);
        image.setImageBitmap(adInfo.bigBitmap);
        // The first URL of the image list is the fallback picture. A null or empty list gives no
        // URL, so no download starts.
        String url = adInfo.mImageList != null && !adInfo.mImageList.isEmpty() ? adInfo.mImageList.get(0) : null;
        // The download runs only when no bitmap was handed over; the callback is given this image
        // view.
        if (adInfo.bigBitmap == null && url != null) {
            PictureLoader.getShared().downloadBitmap(ctx, url, new BgImageLoadCallback(image));
        }
        // A height of 0 with weight 1 lets the image take all the height the title leaves.
        column.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        TextView title = new TextView(ctx);
        title.setText(adInfo.getTitle() == null ? "" : adInfo.getTitle());
        title.setTextColor(Color.BLACK);
        column.addView(title);
        addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(ctx);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(Color.DKGRAY);
        skip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                destroy();
            }
        });
        addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        adViewHost.addADView(this, data.getPositionName());
        List<View> clickViews = new ArrayList<>();
        // Only the column is a click view, so taps on the skip button go to its own listener and
        // not to the ad.
        clickViews.add(column);
        adInfo.bindInteractionViews(this, clickViews, null);
        data.openSuccess();
        data.onADShow();
        // The close is posted on the main thread SHOW_MILLIS (5000 ms) after the show is reported.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                destroy();
            }
        }, SHOW_MILLIS);
    }
}
