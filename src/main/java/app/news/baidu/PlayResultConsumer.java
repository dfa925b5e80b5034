package app.news.baidu;

import app.crypto.decode.Base64Decoder;
import app.data.resource.ResultCallback;
import app.logging2.LogHelper;
import app.ui.page.PageTag;
import app.news.common.core.page.item.EventHooks;
import app.runtime.intrinsics.NullChecks;
import app.crash.util.CrashUtils;

public final class PlayResultConsumer implements ResultCallback {

    public final NewsCard.InstanceLazy host;

    public PlayResultConsumer(NewsCard.InstanceLazy host) {
        this.host = host;
    }

    @Override
    public final void accept(Object obj) {
        NewsCard.InstanceLazy $this = host;
        Boolean flag = (Boolean) obj;

        NullChecks.checkNotNullParameter($this, Base64Decoder.decodeBase64Keyed(new byte[]{}, 111));

        LogHelper.log(PageTag.INSTANCE,
                Base64Decoder.decodeBase64Keyed(new byte[]{}, 179),
                NullChecks.concatWith(CrashUtils.xorDecodeString(new byte[]{}, 68), flag), null, 4, null);

        EventHooks analytics = $this.lazy.getValue();
        if (analytics != null) {
            analytics.onPageClose($this.context, $this.payload);
        }
    }
}
