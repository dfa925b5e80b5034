package app.draw.comment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPDrawGuideView;
import com.bytedance.sdk.dp.core.view.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import app.common.AppContextHolder;
import app.net.holder.BaseDrawFragment;
import app.news.model.FeedItem;

/**
 * The full-screen draw video feed: one video a page in a pager, loaded page by page from the
 * feed stream. Its holders and listeners read and change the state kept here.
 */
public class DrawFragment extends BaseDrawFragment {
    public DPWidgetDrawParams drawParams;
    public VerticalViewPager viewPager;
    public DrawAdapter adapter;
    public final DrawPageListener pageListener = new DrawPageListener(this);
    public DrawLoader loader;
    public PageChangeHelper pageChangeHelper;
    public PageConfig pageConfig = new PageConfig();
    /** The page's event category, scene and common params (in Descriptor's name, kind, attributes). */
    public Descriptor eventLogger = new Descriptor();
    /** The "more" menu while it is open. */
    public Dialog loadingDialog;
    /** The comment panel while it is open. */
    public Object topBar;
    public Object reportRequest;
    public boolean isRequesting;
    public boolean stopped;
    public boolean renderEnabled;
    public boolean hasReported;
    /** The pages come from OfflineFeedCache because the stream could not be had. */
    public boolean offline;
    public boolean isDialogShowing;
    public boolean reportFlag;
    public boolean showRedFirstTip;
    public DPDrawGuideView guideView;
    public long lastShowTime = -1L;
    public long firstGroupId;
    public String refreshReason = "null";
    public String eventTag = "hotsoon_video_detail_draw";
    public String scene = "";
    /** 1 for the feed page (see ReportHelper). */
    public int channel = 1;
    public int categoryId;
    public int currentPosition;
    public int lastPlayMode;
    public List<FeedItem> prefetchList = new ArrayList<>();
    public List<FeedItem> parsedFeedItems;
    public FeedItem firstCellItem;

    public DrawFragment(DPWidgetDrawParams params) {
        drawParams = params;
        if (params != null && params.mScene != null) {
            scene = params.mScene;
        }
        eventLogger.configure(eventTag, scene, pageConfig.commonParams);
        pageChangeHelper = new PageChangeHelper(this);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_frag_draw;
    }

    @Override
    public void onInit() {
        loader = new DrawLoader(this);
        lastShowTime = System.currentTimeMillis();
        isRequesting = true;
        loader.load();
    }

    @Override
    public void initViews(View rootView) {
        viewPager = (VerticalViewPager) rootView.findViewById(R.id.ttdp_draw_pager);
        adapter = new DrawAdapter(getActivity(), pageConfig.commonParams);
        adapter.holderHost = pageListener;
        adapter.drawParams = drawParams;
        adapter.position = channel;
        adapter.categoryName = scene;
        adapter.feedType = eventTag;
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // The next page is asked for while two are still ahead.
                if (!offline && position >= adapter.getItemCount() - 2) {
                    loader.load();
                }
            }
        });
    }

    /** Adds the loaded pages; offline pages replace what is shown. */
    public void loadItems(boolean fromOffline, List<Object> items) {
        isRequesting = false;
        offline = fromOffline;
        if (items == null || items.isEmpty() || adapter == null) {
            return;
        }
        if (fromOffline || adapter.getItemCount() == 0) {
            // A page opened on an item shows that item first.
            if (firstCellItem != null && !items.contains(firstCellItem)) {
                items = new ArrayList<>(items);
                items.add(0, firstCellItem);
            }
            Object first = items.get(0);
            if (first instanceof FeedItem) {
                firstGroupId = ((FeedItem) first).groupId;
            }
            List<FeedItem> parsed = new ArrayList<>();
            for (Object item : items) {
                if (item instanceof FeedItem) {
                    parsed.add((FeedItem) item);
                }
            }
            parsedFeedItems = parsed;
            adapter.setData(items, new PendingUpdate(this));
        } else {
            adapter.items.addAll(items);
            adapter.dataChanged();
        }
    }

    public Context getAppContext() {
        return AppContextHolder.context;
    }

    public android.app.Activity getHostActivity() {
        return getActivity();
    }

    /** The guide is worth showing once there is a next page to swipe to. */
    public boolean canShowGuide() {
        return adapter != null && adapter.getItemCount() > 1;
    }

    @Override
    public void onResume() {
        stopped = false;
    }

    @Override
    public void onHidden() {
        stopped = true;
    }

    @Override
    public void onStop() {
        stopped = true;
    }

    /** Moves to the next page, or takes the current one out when it is the last. */
    public static void advanceOrRemoveItem(DrawFragment fragment) {
        if (fragment.viewPager == null || fragment.adapter == null) {
            return;
        }
        int current = fragment.viewPager.getCurrentItem();
        if (current + 1 < fragment.adapter.getItemCount()) {
            fragment.viewPager.O000O0(current + 1, true);
        } else {
            fragment.adapter.removeItem(current);
        }
    }

    /** Takes the shown page out of the feed. */
    public static void removeDislikedItem(DrawFragment fragment) {
        if (fragment.viewPager == null || fragment.adapter == null) {
            return;
        }
        fragment.adapter.removeItem(fragment.viewPager.getCurrentItem());
    }

    /** The space, in dp, that the page keeps free above the host's bottom bar. */
    public static int navBarAdjustedHeight(int drawType, int bottomOffset) {
        return bottomOffset < 0 ? 0 : bottomOffset;
    }

    /** Runs before the adapter's pages are replaced: the pager starts again at the top. */
    public static class PendingUpdate implements Runnable {
        public final DrawFragment fragment;

        public PendingUpdate(DrawFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.currentPosition = 0;
            fragment.lastShowTime = System.currentTimeMillis();
        }
    }
}
