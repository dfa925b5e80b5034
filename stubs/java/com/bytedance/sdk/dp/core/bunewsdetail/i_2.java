// Stand-in for the content SDK's news detail page: the host its related-news rows report to.
package com.bytedance.sdk.dp.core.bunewsdetail;

import android.view.View;

import app.news.detail.model.NewsInfo;

public class i_2 {

    /** The detail page as its related rows see it. */
    public interface OOO0 {
        /** The article the page shows. */
        NewsInfo getNews();

        /** The root group id the page was opened from. */
        long c();

        /** How long the page has been shown, in ms. */
        long getElapsedTime();

        /** Told that a related article is being opened. */
        void onRelatedNewsOpen();

        /** Told that the row at the position was dismissed. */
        void onItemDismissed(View view, int position);
    }
}
