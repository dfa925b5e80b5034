/*
 * Handles a click on a news item by opening the item's page in WebPageActivity from the binder's
 * context, with the item's name and URL as title and address. It then reports the page open to the
 * binder's analytics listener when one exists. The PlayResultConsumer built here gets the page's
 * result later and reports the close to the same listener.
 */
package app.news.baidu;

import android.view.View;

import app.crypto.decode.Base64Decoder;
import app.model.parcel.AnalyticsListener;
import app.runtime.intrinsics.NullChecks;
import app.news.webpage.WebPageActivity;

public final class PlayClickListener implements View.OnClickListener {

    public final News360Impl.NewsItemClickBinder host;

    public PlayClickListener(News360Impl.NewsItemClickBinder host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        News360Impl.NewsItemClickBinder $this = host;

        NullChecks.checkNotNullParameter($this, Base64Decoder.decodeBase64Keyed(new byte[]{}, 78));
        // A null name or URL is passed to the launcher as an empty string.
        String title;
        String url;

        // Opens the item's page; the result is handed to PlayResultConsumer
        WebPageActivity.Launcher.startActivity($this.context,
                (title = $this.payload.getName()) == null ? "" : title,
                (url = $this.payload.getUrl()) == null ? "" : url,
                1, new PlayResultConsumer($this));

        AnalyticsListener analytics = $this.getEntry();
        // Analytics is optional: with no listener the page still opens and nothing is reported.
        if (analytics != null) {
            analytics.onPageOpen($this.context, $this.payload);
        }
    }
}
