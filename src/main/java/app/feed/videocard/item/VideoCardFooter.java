/*
 * Footer item for the video card list: it matches Empty models and supplies the footer layout
 * resource id. On each bind it looks up the footer text and the refresh view, then subscribes its
 * progress listener to the shared EventBus. The listener reads FloatValue events as pull progress,
 * caps them at 1, and passes them to the refresh view. At 0.5 or above the label switches to the
 * refresh text, and below 0.5 it shows the load text. refreshReady makes the scale pulse play only
 * once per crossing above 0.5.
 */
package app.feed.videocard.item;

import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.videocard.DPRVideoCardRefreshView;

import dynamic.feed.adapter.ItemViewDelegate;
import dynamic.feed.adapter.ItemViewHolder;
import event.bus.PendingEvent;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import app.dynamic.config.value.FloatValue;
import app.news.model.Empty;

public class VideoCardFooter extends ItemViewDelegate {
    public TextView footerText;
    public DPRVideoCardRefreshView loadView;
    /**
     * Stays true while progress remains at or above 0.5 and goes back to false when progress drops
     * below it.
     */
    public boolean refreshReady = false;

    public EventSubscriber progressListener = new EventSubscriber() {
        @Override
        public void onEvent(PendingEvent eventData) {
            if (eventData instanceof FloatValue) {
                FloatValue progressEvent = (FloatValue) eventData;
                float percent = progressEvent.value;
                // Only the upper bound is capped, so negative values reach setProgress unchanged.
                if (percent > 1.0f) {
                    percent = 1.0f;
                }

                loadView.setProgress(percent);
                if (percent >= 0.5f) {
                    footerText.setText(R.string.ttdp_video_card_refresh_text);
                    // Already past the threshold, so the text is kept but the pulse is skipped and
                    // repeated events don't restart it.
                    if (refreshReady) {
                        return;
                    }

                    // The pivot is the view's centre, so a 200x40 label grows by 10% around (100,
                    // 20).
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f,
                            1.0f, 1.1f, footerText.getWidth() / 2F, footerText.getHeight() / 2F);
                    scaleAnimation.setDuration(200L);
                    scaleAnimation.setInterpolator(new LinearInterpolator());
                    footerText.startAnimation(scaleAnimation);

                    refreshReady = true;
                } else {
                    // Dropping below 0.5 re-arms the pulse for the next crossing.
                    footerText.setText(R.string.ttdp_video_card_load_text);
                    refreshReady = false;
                }
            }
        }
    };

    @Override
    public Object createItemData() {
        return R.layout.ttdp_video_card_item_footer;
    }

    @Override
    public void bindItemData(ItemViewHolder holder, Object model, int position) {
        if (null == holder) {
            return;
        }

        footerText = (TextView) holder.findView(R.id.ttdp_video_card_footer_text);
        loadView = (DPRVideoCardRefreshView) holder.findView(R.id.ttdp_video_card_footer_load_view);

        EventBus bus = EventBus.getInstance();
        try {
            // Removing before registering keeps a single registration of this listener when the
            // footer is bound again, and any failure from the removal is swallowed.
            bus.subscribers.remove(progressListener);
        } catch (Throwable ignored) {
        }
        EventBus.getInstance().register(progressListener);
    }

    @Override
    public boolean matchesItem(Object model, int position) {
        return model instanceof Empty;
    }
}
