// Stand-in for the GDT ad SDK's native ad loader (ad service, not served by Maven Central): a load answers with one
// placeholder ad, titled "Ad", with no pictures; binding it to the app's own views adds a solid "Ad" mark to the
// container, counts it as shown, and hands the user's taps on the given views to the ad's event listener. No
// network, no tracking.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdPlaceholder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<NativeUnifiedADData> list = new ArrayList<>();
                list.add(new Placeholder());
                listener.onADLoaded(list);
            }
        });
    }

    private static final class Placeholder implements NativeUnifiedADData, View.OnClickListener {
        private NativeADEventListener eventListener;
        private View mark;

        @Override
        public void onClick(View v) {
            if (eventListener instanceof NativeADEventListenerWithClickInfo) {
                ((NativeADEventListenerWithClickInfo) eventListener).onADClicked(v);
            } else if (eventListener != null) {
                eventListener.onADClicked();
            }
        }

        public String getTitle() {
            return "Ad";
        }

        public String getDesc() {
            return "";
        }

        public String getIconUrl() {
            return null;
        }

        public String getImgUrl() {
            return null;
        }

        public List<String> getImgList() {
            return Collections.emptyList();
        }

        public int getAdPatternType() {
            return AdPatternType.NATIVE_2IMAGE_2TEXT;
        }

        public boolean isAppAd() {
            return false;
        }

        public int getAppStatus() {
            return 0;
        }

        public int getProgress() {
            return 0;
        }

        public void setNativeAdEventListener(NativeADEventListener listener) {
            eventListener = listener;
        }

        public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
            TextView label = new TextView(context);
            label.setText("Ad");
            label.setTextColor(Color.WHITE);
            label.setBackgroundColor(Color.DKGRAY);
            label.setOnClickListener(this);
            container.addView(label, logoParams != null ? logoParams
                    : new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
            mark = label;
            if (clickViews != null) {
                for (View view : clickViews) {
                    view.setOnClickListener(this);
                }
            }
            container.post(new Runnable() {
                @Override
                public void run() {
                    if (eventListener != null) {
                        eventListener.onADExposed();
                    }
                }
            });
        }

        public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
            AdPlaceholder.create(mediaView, this, null);
        }

        public void preloadVideo(VideoPreloadListener listener) {
            listener.onVideoCached();
        }

        public void startVideo() {
        }

        public void pauseVideo() {
        }

        public void destroy() {
            AdPlaceholder.remove(mark);
        }
    }
}
