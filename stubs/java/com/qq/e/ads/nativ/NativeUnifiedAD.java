// Stand-in for the GDT ad SDK's native ad loader (ad service, not served by Maven Central): a load answers one
// placeholder video ad. Bound to its container, the ad counts as exposed; its media view shows the placeholder (a solid
// view that says Ad, playing nothing) and a tap on it or on the given click views is its click. No network, no tracking.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdPlaceholder;

import java.util.Collections;
import java.util.List;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    /** The listener hears one placeholder ad loaded, whatever the count asked for. */
    public void loadData(int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoaded(Collections.<NativeUnifiedADData>singletonList(new PlaceholderData()));
            }
        });
    }

    private static final class PlaceholderData implements NativeUnifiedADData {
        private NativeADEventListener events;

        @Override
        public String getTitle() {
            return "Ad";
        }

        @Override
        public String getDesc() {
            return "";
        }

        @Override
        public String getIconUrl() {
            return "";
        }

        /** The video's cover: there is none to fetch. */
        @Override
        public String getImgUrl() {
            return "";
        }

        @Override
        public List<String> getImgList() {
            return null;
        }

        @Override
        public int getAdPatternType() {
            return AdPatternType.NATIVE_VIDEO;
        }

        @Override
        public boolean isAppAd() {
            return false;
        }

        @Override
        public int getAppStatus() {
            return 0;
        }

        @Override
        public int getProgress() {
            return 0;
        }

        @Override
        public void setNativeAdEventListener(NativeADEventListener listener) {
            this.events = listener;
        }

        @Override
        public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click();
                    }
                });
            }
            if (events != null) {
                events.onADExposed();
            }
        }

        @Override
        public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
            mediaView.removeAllViews();
            AdPlaceholder.create(mediaView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click();
                }
            }, null);
        }

        private void click() {
            if (events != null) {
                events.onADClicked();
            }
        }

        @Override
        public void preloadVideo(VideoPreloadListener listener) {
            listener.onVideoCached();
        }

        @Override
        public void startVideo() {
        }

        @Override
        public void pauseVideo() {
        }

        @Override
        public void destroy() {
        }
    }
}
