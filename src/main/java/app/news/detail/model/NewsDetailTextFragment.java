package app.news.detail.model;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.core.view.scroll.DPScrollerLayout;

/** News detail page of a text article: title and text in one scroller. */
public class NewsDetailTextFragment extends Fragment {

    public NewsInfo newsData;
    public DPScrollerLayout scrollerLayout;

    public static NewsDetailTextFragment newInstance(NewsInfo news) {
        NewsDetailTextFragment fragment = new NewsDetailTextFragment();
        fragment.newsData = news;
        return fragment;
    }

    /** True while the page has its view. */
    public boolean isAlive() {
        return isAdded() && !isDetached() && getView() != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scrollerLayout = new DPScrollerLayout(inflater.getContext());
        scrollerLayout.setOrientation(DPScrollerLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(newsData != null ? newsData.titleText : null);
        scrollerLayout.addView(title);
        return scrollerLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The content is in: keep the scroll within it once laid out.
        view.post(new ScrollTask(this));
    }
}
