/*
 * Builds the video detail page in code as a vertical stack: close button, top ad container, player
 * frame with a loading spinner on top, and the title. newInstance stores the article before any
 * view exists. onCreateView reads the article's title, and onViewCreated starts playback through
 * loadVideoUrl. onDestroyView saves the position into playedProgress and releases the player, so
 * the next loadVideoUrl on the same instance seeks back to it. The static helpers take the
 * fragment as an argument and act on its views and isFullScreen.
 */
package app.news.detail.model;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.core.view.DPDetailVideoLayout;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;
import com.bytedance.sdk.dp.core.vod.layer.ErrorLayer;

import app.ad.widget.card.TabConfig;
import app.news.model.VideoInfo;
import app.news.sdk.core.ui.detail.VideoPlayerCallback;

/**
 * News detail page of a video article: the player on top, the article below; the player's full-screen
 * events switch the page in and out of full screen.
 */
public class NewsDetailVideoFragment extends Fragment {

    /** Flags of the play session's log. */
    public static final class VideoLogger {
        public boolean isLocal;
        public boolean isRecommended;
    }

    /**
     * Set by newInstance and may be null; onCreateView then shows an empty title, and loadVideoUrl
     * returns without playing.
     */
    public NewsInfo newsData;
    /** Ad slot of the ad inside the video. */
    public TabConfig adKey;
    /** Ad slot of the ad above the article. */
    public TabConfig adInfo;
    public String firstAdCodeId;
    public boolean liked;
    public boolean playerErrorRetryable;
    /**
     * Read by closeOrFinish and updateVideoLayout; onFullScreenChanged takes the state as an
     * argument and does not read this field.
     */
    public boolean isFullScreen;
    public boolean isContentHidden;
    /**
     * Written by onDestroyView and read by loadVideoUrl; 0 means a fresh start, because only a
     * positive value is sought.
     */
    public long playedProgress;
    public final VideoLogger videoLogger = new VideoLogger();
    /**
     * These views stay null until onCreateView runs; updateVideoLayout reads videoLayout without a
     * null check, so it must be called after that.
     */
    public DPDetailVideoLayout videoLayout;
    public DPPlayerView playerView;
    /**
     * Taken from the player so that its retry listener can be set in onCreateView.
     */
    public ErrorLayer errorLayer;
    public View progressView;
    public View contentView;
    public View adTopContainer;
    public View closeView;

    /**
     * The article goes straight onto the field rather than into arguments; onCreateView and
     * loadVideoUrl read it from there.
     */
    public static NewsDetailVideoFragment newInstance(NewsInfo news) {
        NewsDetailVideoFragment fragment = new NewsDetailVideoFragment();
        fragment.newsData = news;
        return fragment;
    }

    /**
     * Null while the fragment is detached; closeOrFinish then does nothing.
     */
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView close = new TextView(inflater.getContext());
        close.setText("×");
        close.setOnClickListener(new NewsClickListener(this));
        closeView = close;
        root.addView(close);
        FrameLayout adTop = new FrameLayout(inflater.getContext());
        adTop.setOnClickListener(new ExpandButtonListener(this));
        adTopContainer = adTop;
        root.addView(adTop);
        videoLayout = new DPDetailVideoLayout(inflater.getContext());
        playerView = new DPPlayerView(inflater.getContext());
        // The callback keeps this fragment so that the player's events can reach the page.
        playerView.playerListener = new VideoPlayerCallback(this);
        errorLayer = playerView.errorLayer;
        errorLayer.retryListener = new ReplayClickListener(this);
        // The player fills the whole video frame, and the spinner added next sits above it, since
        // later FrameLayout children draw on top.
        videoLayout.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(inflater.getContext());
        // Hidden until updateVideoProgress(true) shows it.
        progressView.setVisibility(View.GONE);
        videoLayout.addView(progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        // WRAP_CONTENT is the height that updateVideoLayout restores when the page leaves full
        // screen.
        root.addView(videoLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView content = new TextView(inflater.getContext());
        // Each link is checked, so a missing article or content gives a null title, which the
        // TextView shows as empty text.
        content.setText(newsData != null && newsData.content != null ? newsData.content.title : null);
        contentView = content;
        root.addView(content);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView's body because loadVideoUrl needs playerView to be
        // set already.
        loadVideoUrl();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (playerView != null) {
            // The position is read before release, while the player still holds it.
            playedProgress = playerView.getCurrentPosition();
            playerView.release();
        }
    }

    /** Plays the article's video from the progress already played. */
    public void loadVideoUrl() {
        // Null when the article, its content or its video is missing.
        VideoInfo video = newsData == null || newsData.content == null ? null : newsData.content.videoInfo;
        if (playerView == null || video == null) {
            return;
        }
        // The spinner shows before the source is set and hides again once start has returned.
        updateVideoProgress(true);
        playerView.setUrl(video);
        // Example: a first load has playedProgress 0 and starts from the beginning; after the view
        // is rebuilt, the saved position is sought before start.
        if (playedProgress > 0) {
            playerView.seekTo(playedProgress);
        }
        playerView.start();
        updateVideoProgress(false);
    }

    /** Shows the loading circle over the video while a load runs. */
    public void updateVideoProgress(boolean loading) {
        if (progressView != null) {
            progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /** Leaves full screen first; otherwise closes the page. */
    public static void closeOrFinish(NewsDetailVideoFragment fragment) {
        // In full screen, close clicks the player's own full-screen button so the player leaves
        // full screen as it does on a tap, and the page stays open.
        if (fragment.isFullScreen && fragment.playerView != null) {
            fragment.playerView.bottomLayer.fullScreenButton.performClick();
            return;
        }
        Activity activity = fragment.getHostActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** The video frame fills the page in full screen, and is 16:9 of the width otherwise. */
    public static void updateVideoLayout(NewsDetailVideoFragment fragment) {
        ViewGroup.LayoutParams params = fragment.videoLayout.getLayoutParams();
        if (params != null) {
            // Only the height changes; setLayoutParams is needed so the new height triggers a
            // layout pass.
            params.height = fragment.isFullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            fragment.videoLayout.setLayoutParams(params);
        }
    }

    /** The close button and the top ad hide while the video is full screen. */
    public static void onFullScreenChanged(NewsDetailVideoFragment fragment, boolean fullScreen) {
        // Both views get the same value; GONE also frees their space in the vertical stack.
        int visibility = fullScreen ? View.GONE : View.VISIBLE;
        if (fragment.closeView != null) {
            fragment.closeView.setVisibility(visibility);
        }
        if (fragment.adTopContainer != null) {
            fragment.adTopContainer.setVisibility(visibility);
        }
    }
}
