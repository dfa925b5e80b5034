/*
 * Hosts a live-stream view in a feed item and reports how long it was previewed. bindData creates
 * a VideoPlayerHelper on first use, builds a view for an entrance label chosen from showScene and
 * the item's category, adds it to frameContainer and starts playback. onPause and onDestroy start
 * playback and stamp showStartTime or resumeStartTime, while onResume and onRecycle stop playback
 * and report the time since the pending stamp through reportPreviewDuration. release stops
 * playback, clears the helper's fields and drops it, so the next bindData builds a new helper.
 */
package app.draw.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;

import java.util.Map;

import app.common.Logger2;
import app.event.open.OpenNewsEvent;
import app.news.model.FeedItem;

public class LiveDrawItemHolder extends DrawAdBase {
    /**
     * Scene code: 100 selects the LIVE_CHANNEL label and the live_preview_feed show scene, and any
     * other value selects the homepage labels.
     */
    public int showScene = 0;

    public String categoryName;
    public String feedId;
    public Map<String, Object> extraParams;
    public FeedItem drawItem;

    public FrameLayout frameContainer;
    public VideoPlayerHelper liveHelper;
    /**
     * Wall-clock start stamps in milliseconds; 0 means no stamp is pending.
     */
    public long showStartTime = 0;
    public long resumeStartTime = 0;

    public DrawAdapter.DrawHolderHost listener;

    public LiveDrawItemHolder(int s, DrawAdapter.DrawHolderHost clickListener, DPWidgetDrawParams params, int n, String catName, String fid, Map<String, Object> par) {
        this.showScene = s;
        this.listener = clickListener;
        this.categoryName = catName;
        this.feedId = fid;
        this.extraParams = par;
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_live;
    }

    @Override
    public void bindViewHolder(Object item, int position, View view) {
        this.drawItem = (FeedItem) item;
        this.frameContainer = view.findViewById(R.id.ttdp_draw_item_live_frame);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void bindData(boolean isCreate, Object item, int position, View view) {
        this.drawItem = (FeedItem) item;
        final Context con = view.getContext();
        final FeedItem news = this.drawItem;

        if (this.liveHelper == null)
            this.liveHelper = new VideoPlayerHelper(con, news);

        if (this.liveHelper != null) {
            View liveView = null;

            if (showScene == 100) {
                Logger2.logDebug("DrawHolderLive", "from live entrance: LIVE_CHANNEL", null);
                liveView = this.liveHelper.createView("LIVE_CHANNEL", "LIVE_CELL");
            }
            else {
                // Default label, switched to HOMEPAGE_HOT_TASK when the item's category is
                // homepage_hot_task.
                String la = "HOMEPAGE_HOT";
                if ("homepage_hot_task".equals(news.category))
                    la = "HOMEPAGE_HOT_TASK";

                "live_cell".equals(this.drawItem.cellType);

                Logger2.logDebug("DrawHolderLive", "from default: " + la + ", LIVE_CELL", null);
                liveView = this.liveHelper.createView(la, "LIVE_CELL");
            }

            // Playback starts only when the helper returned a view.
            if (liveView != null) {
                this.frameContainer.addView(liveView);
                this.liveHelper.startPlayback();
            }
        }
    }

    @Override
    public void onPause() {
        if (this.liveHelper != null) {
            this.liveHelper.startPlayback();
            this.liveHelper.player.show();
            if (this.listener != null)
                ((DrawPageListener) this.listener).reportFirstDrawPlay(this.drawItem);
        }

        this.showStartTime = System.currentTimeMillis();
        Logger2.logDebug("DrawHolderLive", "show", null);
    }

    @Override
    public void onResume() {
        if (this.liveHelper != null)
            this.liveHelper.stopPlayback();

        long dur = 0;
        // showStartTime takes priority over resumeStartTime, and only the stamp that is used gets
        // reset, so if both were set the other is reported by the next stop call. Example: a stamp
        // of 1000 and a current time of 4500 report 3500.
        if (showStartTime != 0) {
            dur = System.currentTimeMillis() - this.showStartTime;
            showStartTime = 0;
            this.reportPreviewDuration(dur);
        }
        else if (resumeStartTime != 0) {
            dur = System.currentTimeMillis() - this.resumeStartTime;
            resumeStartTime = 0;
            this.reportPreviewDuration(dur);
        }

        Logger2.logDebug("DrawHolderLive", "pause", null);
    }

    @Override
    public void onDestroy() {
        if (this.liveHelper != null) {
            this.liveHelper.startPlayback();
            this.liveHelper.player.show();
        }

        // Stamped even when there is no helper, so a later onResume or onRecycle still reports a
        // duration.
        resumeStartTime = System.currentTimeMillis();
        Logger2.logDebug("DrawHolderLive", "resume", null);
    }

    @Override
    public void onRecycle() {
        if (this.liveHelper != null)
            this.liveHelper.stopPlayback();

        // Same reporting as onResume; a stamp already reset there is not reported twice.
        long dur = 0;
        if (showStartTime != 0) {
            dur = System.currentTimeMillis() - this.showStartTime;
            showStartTime = 0;
            this.reportPreviewDuration(dur);
        }
        else if (resumeStartTime != 0) {
            dur = System.currentTimeMillis() - this.resumeStartTime;
            resumeStartTime = 0;
            this.reportPreviewDuration(dur);
        }

        Logger2.logDebug("DrawHolderLive", "stop", null);
    }

    @Override
    public void release() {
        if (this.liveHelper != null) {
            this.liveHelper.stopPlayback();
            this.liveHelper.context = null;
            this.liveHelper.item = null;
            this.liveHelper.playing = false;
            this.liveHelper.player = null;
            this.liveHelper = null;
        }

        if (this.frameContainer != null)
            this.frameContainer.removeAllViews();
    }

    public final void reportPreviewDuration(long d) {
        // Durations under 10 ms are dropped. The event carries the duration, a show scene derived
        // from showScene and the item's server category, so drawItem must have been set by an
        // earlier bind.
        if (d >= 10) {
            OpenNewsEvent me = new OpenNewsEvent(this.feedId, "live_preview_over", this.categoryName, this.extraParams);
            me.putString("duration", String.valueOf(d));

            String s = "live_video_feed";
            if (this.showScene == 100)
                s = "live_preview_feed";

            me.putString("show_scene", s);
            me.putString("category_server", this.drawItem.category);
            me.report();
        }
    }
}
