package app.quatetor;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetQuateTorParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.core.bucomponent.textlink.DPTextChainView;

import java.util.ArrayList;
import java.util.List;

import app.ad.widget.card.AdManager;
import app.common.AppContextHolder;
import app.net.holder.StubElement;
import app.news.model.FeedItem;
import app.util.json.JsonUtils;

/**
 * 文字链小组件
 */

public class QuateTorProvider extends StubElement {
    // 页面元素
    public DPTextChainView chainView;
    public DPWidgetQuateTorParams params;
    public IDPWidgetFactory.Callback callback;
    public List<FeedItem> items;
    // 加载组件
    public QuateTorLoader presenter;

    /**
     * requestUrl is not stored. items stays null until QuateTorCallback fills it, and presenter
     * must be set before refresh is called.
     */
    public QuateTorProvider(String requestUrl, DPWidgetQuateTorParams params, IDPWidgetFactory.Callback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void reportShow() {
        // Only the first item, if there is one, goes with the show event. With no items, null is
        // sent.
        JsonUtils.reportShow("video_text_chain", params.mComponentPosition, params.mScene, items != null && !items.isEmpty() ? items.get(0) : null, null);
    }

    @Override
    public void destroy() {
        // 组件销毁时，按参数的 hashCode 解除注册
        if (params != null) {
            AdManager.getInstance().unregister(params.hashCode());
        }
    }

    // 原生数据列表
    @Override
    public List<IDPNativeData> getApiDatas() {
        // A new list is built on every call. It is empty while items is null.
        List<IDPNativeData> list = new ArrayList<>();
        if (items != null) {
            for (FeedItem item : items) {
                list.add(new QuateTorItem(item, "open_sv_daoliu_card", params));
            }
        }
        return list;
    }


    /**
     * 提供实际展示效果的视图
     */
    @Override
    public View getView() {
        // The view is built once. Later data reaches it through QuateTorCallback calling OOO0 on
        // the same view.
        if (chainView == null) {
            DPTextChainView quateTorView = new DPTextChainView(AppContextHolder.context);
            quateTorView.OOO0(items, params, "open_sv_daoliu_card");
            chainView = quateTorView;
        }
        return chainView;
    }

    // 重新请求数据
    @Override
    public void refresh() {
        // No factory callback is passed, so a refresh reports only through the params listener.
        presenter.load(null);
    }
}
