/*
 * Shows a live entrance view inside a feed item's frame and keeps its visibility and padding in
 * step with LiveData from the live service bridge. On the first bind the entrance view is created,
 * observed, bound and then added to the frame. On later binds the child already in the frame is
 * reused and observed again. observeOnce stores each LiveData and observer pair in a view tag and
 * removes the previous pair before registering a new one, so rebinding does not pile up forever
 * observers.
 */
package app.livecard.item;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bytedance.sdk.dp.R;

import app.dp.bridge.LiveServiceBridge;
import app.feed.item.FeedItem;
import app.feed.item.ItemViewHolder;
import app.live.widget.entrance.LiveEntranceView;
import app.common.AppContextHolder;
import app.common.Logger2;
import app.common.ScreenUtils2;
import app.dp.livecard.ui.FeedViewHolder;
import app.dp.livecard.ui.LiveCardPlaceholder;

public class LiveFollowItemView extends FeedItem<LiveCardPlaceholder> {
    public LiveFollowItemView(LiveCardPlaceholder placeholder) {
        super(placeholder);
    }

    @Override
    public int getViewType() {
        // The layout resource id is also returned as the item's view type.
        return R.layout.ttdp_item_live_follow_list;
    }


    @Override
    public void bindViewHolder(ItemViewHolder viewHolder) {
        FrameLayout frameLayout = (FrameLayout) viewHolder.findView(R.id.ttdp_live_follow_list_frame);
        // An empty frame means this holder has never shown an entrance view, so one is created;
        // otherwise the existing child is reused.
        if (frameLayout.getChildCount() == 0) {
            View entranceView = LiveServiceBridge.instance.createEntranceView(AppContextHolder.context, "live_channel", 0xFFF8F8F8, 0xFFFF4E33, ScreenUtils2.dpToPx(13.0F));
            FeedViewHolder queryView = new FeedViewHolder(entranceView);
            LiveEntranceView liveService = LiveServiceBridge.delegate;
            LiveData<Boolean> statusData = liveService != null ? liveService.getStatusData(entranceView) : null;
            if (statusData != null) {
                // A true value hides the entrance and removes padding, and false shows it with
                // 16dp top and bottom padding. The observer is tagged on the frame, so the next
                // bind replaces it.
                observeOnce(frameLayout, statusData, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean showEmpty) {
                        if (showEmpty == null) {
                            Logger2.logDebugMessage("LiveCardFollowItemView onChanged: isEmpty value = null");
                            return;
                        }
                        if (showEmpty) {
                            if (queryView.view != null) {
                                queryView.view.setVisibility(View.GONE);
                                frameLayout.setPadding(0, 0, 0, 0);
                            }
                        } else {
                            if (queryView.view != null) {
                                queryView.view.setVisibility(View.VISIBLE);
                                frameLayout.setPadding(0, ScreenUtils2.dpToPx(16.0F), 0, ScreenUtils2.dpToPx(16.0F));
                            }
                        }
                    }
                });
            }
            LiveEntranceView bindService = LiveServiceBridge.delegate;
            if (bindService != null) {
                bindService.bindView(queryView.view);
            }
            // The view is added only if the bridge returned one, so a null result leaves the frame
            // empty and the next bind takes this branch again.
            if (queryView.view != null) {
                frameLayout.addView(queryView.view);
            }
        } else {
            // The entrance view is already attached; observe it again.
            View realView = frameLayout.getChildAt(0);
            FeedViewHolder viewHolder1 = new FeedViewHolder(realView);
            LiveEntranceView liveService = LiveServiceBridge.delegate;
            LiveData<Boolean> statusData = liveService != null ? liveService.getStatusData(realView) : null;
            if (statusData != null) {
                // This handles true and false the same way as the first branch but ignores null
                // without logging.
                observeOnce(frameLayout, statusData, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean o) {
                        if (o != null) {
                            if (o) {
                                viewHolder1.view.setVisibility(View.GONE);
                                frameLayout.setPadding(0, 0, 0, 0);
                            } else {
                                viewHolder1.view.setVisibility(View.VISIBLE);
                                frameLayout.setPadding(0, ScreenUtils2.dpToPx(16.0F), 0, ScreenUtils2.dpToPx(16.0F));
                            }
                        }
                    }
                });
            }
            LiveEntranceView viewerService = LiveServiceBridge.delegate;
            // Viewer data can only hide the entrance and never shows it again. That stays to the
            // status observer.
            LiveData<Boolean> viewerData = viewerService != null ? viewerService.getViewerData(viewHolder1.view) : null;
            if (viewerData != null) {
                // The viewer observer is tagged on realView rather than on the frame, so it does
                // not replace the status observer stored on the frame.
                observeOnce(realView, viewerData, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean o) {
                        if (o != null && o) {
                            if (viewHolder1.view != null) {
                                viewHolder1.view.setVisibility(View.GONE);
                            }
                            frameLayout.setPadding(0, 0, 0, 0);
                        }
                    }
                });
            }
            LiveEntranceView bindService = LiveServiceBridge.delegate;
            if (bindService != null) {
                bindService.bindView(viewHolder1.view);
            }
        }
    }

    /**
     * observeForever is not tied to a lifecycle, so the stored pair is the only handle for
     * removing the observer later. LiveData delivers its current value to the new observer right
     * away if one is set.
     */
    @SuppressWarnings("unchecked")
    private static void observeOnce(View host, LiveData<Boolean> data, Observer<Boolean> observer) {
        Object previous = host.getTag(R.id.ttdp_live_follow_list_frame);
        // On a host's first use the tag is null, so nothing is removed.
        if (previous instanceof Object[]) {
            Object[] pair = (Object[]) previous;
            ((LiveData<Boolean>) pair[0]).removeObserver((Observer<Boolean>) pair[1]);
        }
        data.observeForever(observer);
        host.setTag(R.id.ttdp_live_follow_list_frame, new Object[]{data, observer});
    }
}
