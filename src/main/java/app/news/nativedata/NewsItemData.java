/*
 * Handles results the same way as NativeDataPresenter, except that each item becomes a plain
 * FeedNativeData with the fixed category "open_sv_daoliu_card" and no widget params. Because of
 * that, enterDetail on these results does nothing. The LoadState flag is cleared before either
 * listener call, and an empty list is reported as error -3.
 */
package app.news.nativedata;

import com.bytedance.sdk.dp.IDPNativeData;

import java.util.ArrayList;
import java.util.List;

import app.common.Logger2;
import app.news.model.FeedItem;
import app.feed.api.FeedApi;
import app.feed.api.ResultCallback;
import app.content.feed.core.net.response.FeedListResult;
import app.util.message.MessageBuilder;

/**
 * 处理 sdk 返回的新闻数据
 */
public class NewsItemData implements ResultCallback {

    public final LoadState loadState;
    public final IDPNativeData.DPNativeDataListener listener;

    public NewsItemData(LoadState loadState, IDPNativeData.DPNativeDataListener listener) {
        this.loadState = loadState;
        this.listener = listener;
    }

    @Override
    public void onError(int i, String s, Object o) {
        FeedListResult result = (FeedListResult) o;
        MessageBuilder.logStringError(s,
                MessageBuilder.newBuilderIntSandwich("native data error: ", i, ", "),
                "NativePresenter",
                null);
        loadState.loading = false;
        listener.onDPError(i, s);
    }

    @Override
    public void onSuccess(Object o) {
        FeedListResult result = (FeedListResult) o;
        List<FeedItem> items = result.getData();
        Logger2.logDebug("NativePresenter",
                MessageBuilder.newBuilderFrom("native data response: ")
                        .append(items.size())
                        .toString(),
                null);
        if (items.size() == 0) {
            loadState.loading = false;
            listener.onDPError(-3, FeedApi.getErrorMessage(-3));
        } else {
            loadState.loading = false;
            List<IDPNativeData> nativeDataList = new ArrayList<>(items.size());
            for (FeedItem item : items) {
                // The fixed category ends up in each item's encrypted extra payload.
                nativeDataList.add(new FeedNativeData(item, "open_sv_daoliu_card"));
            }
            listener.onDPNativeDataLoad(nativeDataList);
        }
    }
}
