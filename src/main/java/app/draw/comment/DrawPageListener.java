/*
 * Acts as the draw fragment's host for adapter pages, reading and writing fragment state directly:
 * it advances the pager, opens the more-actions dialog, shows the first-use guide, sends the
 * one-time first-play event and patches video info in adapter items. getVideoType classifies items
 * for that event, and the ad play-state listener calls reportFirstDrawPlay from onVideoComplete.
 * Since every method reaches into the fragment's fields, the fragment's views and settings must be
 * in place before these are called.
 */
package app.draw.comment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.core.view.DPDrawGuideView;
import com.bytedance.sdk.dp.core.view.VerticalViewPager;
import com.bytedance.sdk.dp.core.view.c_2;
import com.bytedance.sdk.dp.proguard.ar.a_2;

import java.util.Map;

import app.report.ReportHelper;
import app.event.open.OpenNewsEvent;
import app.feed.config.FeedManager;
import app.common.GuidePrefs;
import app.news.model.FeedItem;
import app.news.model.VideoInfo;

public class DrawPageListener implements DrawAdapter.DrawHolderHost {

    public final DrawFragment fragment;

    public DrawPageListener(DrawFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Checks run in a fixed order and the first match wins: a live item that is not outside,
     * prefetched or the first cell is online_video when parsedFeedItems is null or lacks it, and
     * outside_video otherwise; non-live items are always other.
     */
    public String getVideoType(FeedItem feedItem) {
        if (feedItem.isLiveItem()) {
            if (feedItem.isOutside) {
                return "outside_video";
            }
            if (fragment.prefetchList.contains(feedItem)) {
                return "cache_video";
            }
            if (fragment.firstCellItem == feedItem) {
                return "preload_video";
            }
            if (fragment.parsedFeedItems == null || !fragment.parsedFeedItems.contains(feedItem)) {
                return "online_video";
            } else {
                return "outside_video";
            }
        } else {
            return "other";
        }
    }

    @Override
    public void scrollToNext(boolean fromScroll) {
        // Each guard below cancels the advance: a top bar, an in-flight request, a showing dialog,
        // or a stopped fragment.
        if (fragment.topBar != null) {
            return;
        }
        if (fragment.reportRequest != null && fragment.isRequesting) {
            return;
        }
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            return;
        }
        if (fragment.stopped) {
            return;
        }
        // Calls not caused by scrolling only advance when the feed config's showStyle is 1.
        if (!fromScroll && FeedManager.getInstance().config.showStyle != 1) {
            return;
        }
        VerticalViewPager viewPager = this.fragment.viewPager;
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int itemCount = viewPager.getAdapter().getItemCount();
        int nextPosition = viewPager.getCurrentItem() + 1;
        // Stops at the last page: with 5 items and current item 4, the next index 5 is out of
        // range, so nothing happens.
        if (nextPosition < itemCount) {
            viewPager.O000O0(nextPosition, true);
        }
    }

    @Override
    public void showDrawDialog(View view, FeedItem feedItem) {
        if (this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()) {
            return;
        }

        Activity activity = this.fragment.getActivity();
        // An earlier dialog that is not showing is replaced by a new one bound to the menu
        // handler.
        this.fragment.loadingDialog = new a_2(activity);
        a_2 shareDialog = (a_2) fragment.loadingDialog;
        shareDialog.listener = new MenuActionHandler(this);
        // Dislike is hidden for channel 2, and report is offered only when an item was given.
        shareDialog.setShowDislike(fragment.channel != 2);
        shareDialog.setShowReport(feedItem != null);
        fragment.loadingDialog.show();
    }

    @Override
    public Context getContext() {
        // Falls back to the app context when the fragment is not attached to an activity.
        return fragment.getActivity() == null ? fragment.getAppContext() : fragment.getActivity();
    }

    @Override
    public void showGuideView() {
        // Set first, so rendering is enabled even when the guide is then skipped.
        fragment.renderEnabled = true;
        VerticalViewPager viewPager = this.fragment.viewPager;
        if (viewPager != null && viewPager.getCurrentItem() == 0) {
            if (!fragment.canShowGuide()) {
                return;
            }
            // Double-checked lazy creation of the shared prefs instance.
            if (GuidePrefs.ins == null) {
                synchronized (GuidePrefs.class) {
                    if (GuidePrefs.ins == null) {
                        GuidePrefs.ins = new GuidePrefs();
                    }
                }
            }
            GuidePrefs preferenceManager = GuidePrefs.ins;
            boolean alreadyShown = preferenceManager.hasDrawnVideo;
            // The flag is set and persisted before the draw params check below, so a guide
            // suppressed by the params still counts as shown.
            if (!alreadyShown) {
                // Remember that the guide has been shown so it only appears once
                preferenceManager.hasDrawnVideo = true;
                preferenceManager.prefs.prefs.edit().putBoolean("has_draw_video", true).apply();
            }
            if (alreadyShown) {
                return;
            }
            DPWidgetDrawParams drawParam = this.fragment.drawParams;
            if (drawParam != null && !drawParam.mIsShowGuide) {
                return;
            }
            try {
                // Created once per fragment; any failure while building or showing the guide is
                // swallowed.
                if (this.fragment.guideView == null) {
                    this.fragment.guideView = new DPDrawGuideView(fragment.getAppContext());
                    this.fragment.guideView.setListener(new DrawGuideCallback(this));
                    this.fragment.guideView.showGuide(true, (ViewGroup) this.fragment.rootView);
                }
            } catch (Throwable ignore) {

            }
        }
    }

    public void reportFirstDrawPlay(Object object) {
        // One-shot: after the first call, later calls return here.
        if (this.fragment.hasReported) {
            return;
        }
        // The event needs the pager on its first page and a recorded show time; otherwise nothing
        // is sent, but the fields set below still use up the single report.
        if (this.fragment.viewPager.getCurrentItem() == 0 && this.fragment.lastShowTime > 0) {
            // Milliseconds from the recorded show to now, so a show 1200 ms earlier gives 1200.
            long duration = System.currentTimeMillis() - this.fragment.lastShowTime;
            String videoType = object instanceof FeedItem ? getVideoType((FeedItem) object) : "other";
            // The refresh reason is sent only for cache_video; other types send the literal string
            // null.
            String cachePlayReason = "cache_video".equals(videoType) ? this.fragment.refreshReason : "null";
            String eventTag = this.fragment.eventTag;
            String scene = this.fragment.scene;
            int channel = this.fragment.channel;
            int categoryId = this.fragment.categoryId;
            Map<String, Object> extra = this.fragment.pageConfig != null ? this.fragment.pageConfig.commonParams : null;
            if (object != null) {
                FeedItem feedItem = object instanceof FeedItem ? (FeedItem) object : null;
                String categoryName = ReportHelper.getCategoryName(channel, categoryId);
                String enterFrom = ReportHelper.getEnterFrom(feedItem, channel, categoryId);
                String listEntrance = ReportHelper.getListEntrance(channel, categoryId);
                String type = object instanceof FeedItem
                        ? ((FeedItem) object).isAdItem()
                        ? "live" : !((FeedItem) object).isVideoItem() ? "video" : "ads"
                        : "ads";
                OpenNewsEvent event = new OpenNewsEvent(eventTag, "video_play_draw_first", scene, extra);
                // Non-feed objects report 0 for group_id, item_id and group_source and omit
                // category_server.
                event.putLong("group_id", object instanceof FeedItem ? ((FeedItem) object).groupId : 0L);
                event.putLong("item_id", object instanceof FeedItem ? ((FeedItem) object).itemId : 0L);
                event.putString("feed_type", type);
                event.putInt("group_source", object instanceof FeedItem ? ((FeedItem) object).groupSource : 0);
                event.putString("category_name", categoryName);
                event.putString("enter_from", enterFrom);
                event.putString("position", "detail");
                event.putLong("duration", duration);
                event.putString("list_entrance", listEntrance);
                event.putString("video_play_type", videoType);
                event.putString("cache_play_reason", cachePlayReason);
                event.putString("scene_type", ReportHelper.getSceneType(channel));
                event.putString("component_type", ReportHelper.getComponentType(channel));
                if (object instanceof FeedItem) {
                    event.putString("category_server", ((FeedItem) object).category);
                }
                event.report();
            }
        }

        // Reset here so no later call can report the first play again.
        this.fragment.lastShowTime = -1;
        this.fragment.hasReported = true;
    }

    public void updateVideoInfo(VideoInfo video) {
        // Every Throwable is swallowed, including the one a null video would raise.
        try {
            c_2 adapter = fragment.adapter;
            if (adapter == null) {
                return;
            }
            // Replaces the video info of the first feed item whose video id matches the non-empty
            // id of the given video; the loop stops after that one.
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                Object object = adapter.getItem(i);
                if (object instanceof FeedItem) {
                    FeedItem feedItem = (FeedItem) object;
                    if (feedItem.videoInfo != null && !TextUtils.isEmpty(video.videoId) && video.videoId.equals(feedItem.videoInfo.videoId)) {
                        feedItem.videoInfo = video;
                        break;
                    }
                }
            }
        } catch (Throwable ignore) {
        }
    }
}
