/*
 * Shows a text article's title above its related-news list, both inside one vertical scroller
 * built in code. When the view is created, the related presenter gets the article and this
 * fragment as its callback and then loads. The results come back through onRelatedNewsLoaded into
 * relatedAdapter. All three row delegates use this fragment as their host, and the presenter is
 * cleared when the view goes away.
 */
package app.news.detail.model;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.core.bunewsdetail.i_2;
import com.bytedance.sdk.dp.core.view.scroll.DPScrollerLayout;
import com.bytedance.sdk.dp.proguard.adapter.a_2;

import java.util.Arrays;
import java.util.List;

import dynamic.feed.adapter.ItemViewDelegate;

/** News detail page of a text article: title and text in one scroller, its related news listed under them. */
public class NewsDetailTextFragment extends Fragment implements RelatedNewsCallback, i_2.OOO0 {

    /**
     * Set only through newInstance. onCreateView and c() both handle a null value.
     */
    public NewsInfo newsData;
    public DPScrollerLayout scrollerLayout;
    public final NewsRelatedPresenter related = new NewsRelatedPresenter();
    public a_2 relatedAdapter;
    /**
     * The elapsed-realtime clock reading from when the view was created, which getElapsedTime
     * measures from.
     */
    public long shownAt;

    public static NewsDetailTextFragment newInstance(NewsInfo news) {
        NewsDetailTextFragment fragment = new NewsDetailTextFragment();
        fragment.newsData = news;
        return fragment;
    }

    /** True while the page has its view. */
    public boolean isAlive() {
        // Once the view is destroyed, getView is null, so a late callback can use this check
        // before touching views.
        return isAdded() && !isDetached() && getView() != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scrollerLayout = new DPScrollerLayout(inflater.getContext());
        scrollerLayout.setOrientation(DPScrollerLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(newsData != null ? newsData.titleText : null);
        scrollerLayout.addView(title);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The adapter is rebuilt with each view. The overriding method supplies the three row
        // delegates.
        relatedAdapter = new a_2(inflater.getContext()) {
            @Override
            public List<ItemViewDelegate> oo0O0o0O() {
                RelatedNewsImageDelegate text = new RelatedNewsImageDelegate();
                RelatedVideoBinder video = new RelatedVideoBinder();
                RelatedAdItem ad = new RelatedAdItem();
                // A chained assignment makes this fragment the host or listener of the text, video
                // and ad rows alike.
                text.detailHost = video.listener = ad.listener = NewsDetailTextFragment.this;
                // The ad row shares the presenter's ad slot, so ads loaded by the presenter reach
                // the list.
                ad.adHolder = related.adSlot;
                return Arrays.asList(text, video, ad);
            }
        };
        list.setAdapter(relatedAdapter);
        scrollerLayout.addView(list);
        return scrollerLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The content is in: keep the scroll within it once laid out.
        view.post(new ScrollTask(this));
        // Set before loading starts, so getElapsedTime is measured from when the page was shown.
        shownAt = SystemClock.elapsedRealtime();
        // The article and the callback must both be set before loadRelatedNews, or its results
        // have nowhere to go.
        related.newsParams = newsData;
        related.set(this);
        related.loadRelatedNews();
    }

    @Override
    public void onDestroyView() {
        // Clearing the presenter before the view is torn down keeps later results from reaching
        // it.
        related.clear();
        super.onDestroyView();
    }

    @Override
    public void onRelatedNewsLoaded(List articles) {
        // A null list is ignored, and so is a result that arrives before the adapter exists.
        if (articles != null && relatedAdapter != null) relatedAdapter.oO0OOOo(articles);
    }

    @Override
    public void onRelatedNewsUpdated(List articles) {
    }

    @Override
    public NewsInfo getNews() {
        return newsData;
    }

    @Override
    public long c() {
        // Returns 0 when there is no article.
        return newsData != null ? newsData.timestamp : 0L;
    }

    @Override
    public long getElapsedTime() {
        // elapsedRealtime does not change with the wall clock, so clock changes do not affect the
        // result. If the view was never created, shownAt is 0 and the value equals the time since
        // boot.
        return SystemClock.elapsedRealtime() - shownAt;
    }

    @Override
    public void onRelatedNewsOpen() {
    }

    /** A dismissed row (an ad's dislike) leaves the list. */
    @Override
    public void onItemDismissed(View view, int position) {
        // position is an adapter position, so it must match the adapter's current list.
        relatedAdapter.removeItem(position);
    }
}
