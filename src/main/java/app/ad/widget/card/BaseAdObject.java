/*
 * Gives every AdCard method a no-op or empty default, so subclasses override only what they need:
 * accessors return null or 0, lifecycle and listener setters do nothing, and the one piece of
 * state, feedItem, is handed back by getVideoController.
 */
package app.ad.widget.card;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.news.model.FeedItem;

public abstract class BaseAdObject implements AdCard {

    /**
     * Public and never assigned by this class, so it stays null until a caller or subclass sets
     * it.
     */
    public FeedItem feedItem;

    @Override
    public void setActionListener(AdActionListener actionListener) {

    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public Bitmap getCoverImage() {
        return null;
    }

    @Override
    public View getView() {
        return null;
    }

    /**
     * Returns zero, as getTimestamp does, so callers cannot tell an unset value from a real zero.
     */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getTargetUrl() {
        return null;
    }

    @Override
    public String getCategory() {
        return null;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public AdMarker getInfo() {
        return null;
    }

    @Override
    public void release() {

    }

    @Override
    public void attach(Context context) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void show(Activity context, DialogListener dialogListener) {

    }

    @Override
    public void setAdEventListener(AdEventListener adEventListener) {

    }

    @Override
    public void open(Activity context, DialogListener dialogListener) {

    }

    @Override
    public void registerViews(ViewGroup container, List<View> clickViews, List<View> creativeViews, ViewClickListener viewClickListener) {

    }

    @Override
    public void setVideoStateListener(VideoStateListener videoStateListener) {

    }

    @Override
    public void setVideoEventListener(VideoEventListener videoEventListener) {

    }

    /**
     * Returns the feedItem field rather than null, making this the only getter whose default
     * reflects assigned state.
     */
    @Override
    public FeedItem getVideoController() {
        return feedItem;
    }

}
