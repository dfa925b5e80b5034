/*
 * Block that builds the five item delegates for the video card list and gives the video, ad and
 * empty delegates the RecyclerView, card params and card type they need to size and bind their
 * items.
 */
package app.feed.videocard.item;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ad.widget.card.TabConfig;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.proguard.adapter.a_2;
import dynamic.feed.adapter.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class VideoCardBlock extends a_2 {
    public VideoCardHeaderItem headerItem;
    public VideoCardFooter footerItem;
    public VideoCardItem videoCardItem;
    public VideoCardEmptyDelegate extraItem;
    public VideoCardAdItem adItem;

    public interface Callback2 {

    }

    public VideoCardBlock(Context context, DPWidgetVideoCardParams cardParams, TabConfig feedItem, Callback2 callback, RecyclerView recyclerView, int cardType) {
        super(context);
        // The delegate fields are assigned only in oo0O0o0O, so these null checks skip the wiring
        // unless that method ran during super(context).
        if (adItem != null) {
            adItem.recyclerView = recyclerView;
            adItem.cardParams = cardParams;
            // cachedWidth is static, so this write changes the card type used by every
            // VideoCardAdItem, not only this one.
            adItem.cachedWidth = cardType;
            adItem.callback = callback;
            adItem.feedItem = feedItem;
        }
        if (videoCardItem != null) {
            videoCardItem.recyclerView = recyclerView;
            videoCardItem.index = cardType;
            videoCardItem.cardParams = cardParams;
        }
        if (extraItem != null) {
            extraItem.recyclerView = recyclerView;
            extraItem.position = cardType;
            extraItem.cardParams = cardParams;
        }
    }

    @Override
    public List<ItemViewDelegate> oo0O0o0O() {
        videoCardItem = new VideoCardItem();
        adItem = new VideoCardAdItem();
        footerItem = new VideoCardFooter();
        headerItem = new VideoCardHeaderItem();
        extraItem = new VideoCardEmptyDelegate();
        List<ItemViewDelegate> delegates = new ArrayList<>(2);
        delegates.add(videoCardItem);
        delegates.add(adItem);
        delegates.add(footerItem);
        delegates.add(headerItem);
        delegates.add(extraItem);
        return delegates;
    }
}
