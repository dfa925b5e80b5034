package ad.gdt.agent;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.vimedia.ad.common.ADParam;

import java.util.ArrayList;
import java.util.List;

import ad.manager.nativead.AdViewHost;
import sdk.base.handler.DensityUtil;

/**
 * Shows one GDT native ad as the splash: its picture fills a frame handed to the host, a skip
 * button ends it, and it ends by itself after five seconds. Only one is open at a time.
 */
public class NativeSplashHelper {
    public static final long SHOW_MILLIS = 5000L;
    public static NativeSplashHelper instance;

    public ADParam param;
    public boolean loaded;
    public View openedView;
    public NativeAdContainer container;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            finish(NativeSplashHelper.this, true);
        }
    };

    public static NativeSplashHelper getInstance() {
        if (instance == null) {
            instance = new NativeSplashHelper();
        }
        return instance;
    }

    /** Builds the splash frame and hands it to the host's splash place. */
    public void show(Activity activity, AdViewHost host) {
        container = new NativeAdContainer(activity);
        container.setBackgroundColor(Color.WHITE);
        openedView = container;
        host.addADView(container, "splash");
    }

    /** Puts the picture in the frame, lets the network bind it, and starts the five seconds. */
    public void showNative(NativeUnifiedADData data, Bitmap bitmap) {
        if (container == null) {
            return;
        }
        ImageView picture = new ImageView(container.getContext());
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        picture.setImageBitmap(bitmap);
        container.addView(picture, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(container.getContext());
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(Color.DKGRAY);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(NativeSplashHelper.this, true);
            }
        });
        container.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        List<View> clickViews = new ArrayList<>();
        clickViews.add(picture);
        data.bindAdToView(container.getContext(), container, null, clickViews);
        if (param != null) {
            param.openSuccess();
            param.onADShow();
        }
        handler.postDelayed(timeout, SHOW_MILLIS);
    }

    /** Ends the splash: the request hears the result and is closed, and the frame goes away. */
    public static void finish(NativeSplashHelper helper, boolean success) {
        helper.handler.removeCallbacks(helper.timeout);
        if (helper.param != null) {
            if (!success) {
                helper.param.openFail("", "native splash failed");
            }
            helper.param.setStatusClosed();
        }
        DensityUtil.removeView(helper.openedView);
        helper.openedView = null;
        helper.container = null;
        helper.loaded = false;
    }
}
