/*
 * Backs a draw feed list by choosing, for each item, which holder class renders it, and keeps the
 * backing list in step with the base adapter's change notifications. getItemViewType turns each
 * item into an integer view type, and createHolder turns that type back into a holder, so the two
 * branch sets must stay matched. Holders are built from the adapter's public fields as they stand
 * when createHolder runs, so those fields must be set before binding starts. removeItem records a
 * DrawPlaceholder for each recognised item it drops, and setData replaces the whole list and
 * releases adBase.
 */
package app.draw.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.core.view.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ad.widget.card.TabConfig;
import app.news.model.FeedItem;
import app.report.ReportHelper;

/**
 * 视频/广告数据列表适配器。
 */
public class DrawAdapter extends c_2 {
    public DPWidgetDrawParams drawParams;
    public int position = 0;
    public DrawPageListener holderHost;
    public int lastPosition = -1;
    public DrawAdBase adBase;
    public TabConfig tabConfig;
    public String categoryName;
    public String feedType;
    public int tabIndex;
    public TabConfig extraConfig;
    public List<DrawPlaceholder> placeholders = new ArrayList<>();
    public TabConfig adConfig;
    public Map<String, Object> extraParams;

    public DrawAdapter(Context context, Map<String, Object> extraParams) {
        super(context);
        this.extraParams = extraParams;
    }

    @Override
    public c_2.OOO0 createHolder(ViewGroup root, int viewType, int position) {
        // Types 2000 to 2003 come from getItemViewType for DrawAdItem, DrawConfigHolder and video
        // FeedItems, and both 2001 and 2003 build a DrawVideoAdHolder.
        if (viewType == 2000) {
            return new AdItemHolder(this.position, tabConfig, holderHost, drawParams);
        }

        if (viewType == 2001) {
            return new DrawVideoAdHolder(this.position, tabConfig, holderHost, drawParams);
        }

        if (viewType == 2002) {
            return new DrawAdHolder(this.position, tabConfig, holderHost, drawParams);
        }

        if (viewType == 2003) {
            return new DrawVideoAdHolder(this.position, tabConfig, holderHost, drawParams);
        }

        // 1001 is returned for ad FeedItems, and this holder takes the tab index, category and
        // feed type instead of the tab configs.
        if (viewType == 1001) {
            int index = tabIndex;
            String section = categoryName;
            String feed = feedType;
            Map<String, Object> extras = extraParams;
            return new LiveDrawItemHolder(this.position, holderHost, drawParams, index, section, feed, extras);
        }

        // Every other view type, including 1000, gets a SeekBarController.
        return new SeekBarController(this.position, holderHost, drawParams, tabIndex, categoryName, feedType, tabConfig, extraConfig, adConfig, extraParams);
    }

    @Override
    public void onBound(c_2.OOO0 viewHolder, Object item, int position, boolean payload) {
        DrawAdBase holder = (DrawAdBase) viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // The checks run in order and the first match wins, so a FeedItem that is both a video and
        // an ad is typed as a video.
        if (item instanceof DrawAdItem) {
            return 2000;
        }

        if (item instanceof DrawConfigHolder) {
            return 2001;
        }

        // A video FeedItem maps to 2003 when ReportHelper.hasAdCode accepts the two ad code ids
        // from drawParams, and to 2002 otherwise. A null drawParams passes both ids as null.
        if (item instanceof FeedItem && ((FeedItem) item).isVideoItem()) {
            DPWidgetDrawParams params = drawParams;
            String adCodeId = params == null ? null : params.mAdCodeId;
            String drawVideoCodeId = params != null ? params.mNativeAdCodeId : null;
            boolean hasDraw = ReportHelper.hasAdCode(adCodeId, drawVideoCodeId);
            return hasDraw ? 2003 : 2002;
        }

        if (item instanceof FeedItem && ((FeedItem) item).isAdItem()) {
            return 1001;
        }

        // Anything else, including a null item or a plain FeedItem, falls to 1000 and so gets a
        // SeekBarController.
        return 1000;
    }

    public Object removeItem(int position) {
        Object removed = null;
        // An out-of-range position leaves the list untouched and returns null, so no placeholder
        // is added.
        if (position >= 0 && position < items.size()) {
            List<Object> data = items;
            removed = data.remove(position);
            // Notifying the base adapter right after the removal keeps its positions matched to
            // the items.
            itemsRemoved(position, 1);
        }

        // Each removed item of a recognised kind appends exactly one DrawPlaceholder. A FeedItem
        // that is not a video, ad or live item adds none.
        if (removed instanceof FeedItem) {
            FeedItem item = (FeedItem) removed;
            if (item.isVideoItem()) {
                placeholders.add(new DrawPlaceholder());
            } else if (item.isAdItem()) {
                placeholders.add(new DrawPlaceholder());
            } else if (item.isLiveItem()) {
                placeholders.add(new DrawPlaceholder());
            }
        } else if (removed instanceof DrawConfigHolder || removed instanceof DrawAdItem) {
            placeholders.add(new DrawPlaceholder());
        }

        return removed;
    }

    public void setData(List<Object> data, Runnable callback) {
        if (adBase != null) {
            adBase.onVisibilityChanged(true);
        }

        // The callback runs before the old items are cleared, and it must be a
        // DrawFragment.PendingUpdate because it is cast to that type.
        if (callback != null) {
            ((DrawFragment.PendingUpdate) callback).run();
        }

        // The list is replaced, not merged, and null data leaves it empty.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }

        dataChanged();
        // Resetting to -1 stops a position from the old data from carrying over to the new data.
        lastPosition = -1;
        // adBase is released and cleared only after the new data is in place, so the next setData
        // starts without it.
        if (adBase != null) {
            adBase.onRecycle();
            adBase = null;
        }
    }

    public interface DrawHolderHost {
        void scrollToNext(boolean fromScroll);

        void showDrawDialog(View view, FeedItem feedItem);

        Context getContext();

        void showGuideView();
    }
}
