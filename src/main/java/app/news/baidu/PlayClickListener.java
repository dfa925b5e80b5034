package app.news.baidu;

import android.view.View;

import app.crypto.decode.Base64Decoder;
import app.news.common.core.page.item.EventHooks;
import app.runtime.intrinsics.NullChecks;
import app.news.webpage.WebPageActivity;

public final class PlayClickListener implements View.OnClickListener {

    public final NewsCard.InstanceLazy host;

    public PlayClickListener(NewsCard.InstanceLazy host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        NewsCard.InstanceLazy $this = host;

        NullChecks.checkNotNullParameter($this, Base64Decoder.decodeBase64Keyed(new byte[]{}, 78));
        String title;
        String url;

        // Opens the item's page; the result is handed to PlayResultConsumer
        WebPageActivity.LAUNCHER.startActivity($this.context,
                (title = $this.payload.name) == null ? "" : title,
                (url = $this.payload.url) == null ? "" : url,
                1, new PlayResultConsumer($this));

        EventHooks analytics = $this.lazy.getValue();
        if (analytics != null) {
            analytics.onPageOpen($this.context, $this.payload);
        }
    }
}
