/*
 * Receives the result of the page that PlayClickListener opened and treats it as a Boolean flag.
 * It logs that flag under PageTag, then reports the page close to the binder's analytics listener
 * when one exists. Open and close reports therefore reach the same listener for the same payload.
 */
package app.news.baidu;

import app.crypto.decode.Base64Decoder;
import app.data.resource.ResultCallback;
import app.logging2.LogHelper;
import app.ui.page.PageTag;
import app.model.parcel.AnalyticsListener;
import app.runtime.intrinsics.NullChecks;
import app.crash.util.CrashUtils;

public final class PlayResultConsumer implements ResultCallback {

    public final News360Impl.NewsItemClickBinder host;

    public PlayResultConsumer(News360Impl.NewsItemClickBinder host) {
        this.host = host;
    }

    @Override
    public final void accept(Object obj) {
        News360Impl.NewsItemClickBinder $this = host;
        // A result of any type other than Boolean throws ClassCastException here, before anything
        // is logged or reported.
        Boolean flag = (Boolean) obj;

        NullChecks.checkNotNullParameter($this, Base64Decoder.decodeBase64Keyed(new byte[]{}, 111));

        LogHelper.log(PageTag.INSTANCE,
                Base64Decoder.decodeBase64Keyed(new byte[]{}, 179),
                NullChecks.concatWith(CrashUtils.xorDecodeString(new byte[]{}, 68), flag));

        AnalyticsListener analytics = $this.getEntry();
        if (analytics != null) {
            analytics.onPageClose($this.context, $this.payload);
        }
    }
}
