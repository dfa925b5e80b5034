/*
 * Called when the host lays out a native ad. It records the container view in the loader's adViews
 * under the ADParam id, then registers that view with the feed ad so clicks and impressions reach
 * a new FeedInteractionListener. The same clickList is passed as both the clickable views and the
 * creative views.
 */
package ad.headline.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

public class FeedRegisterListener implements com.vimedia.ad.nat.NativeData.oo000 {

    public final FeedLoadListener loadListener;
    public final TTFeedAd feedAd;

    public FeedRegisterListener(FeedLoadListener loadListener, TTFeedAd feedAd) {
        this.loadListener = loadListener;
        this.feedAd = feedAd;
    }

    @Override
    public void register(ViewGroup viewGroup, List<View> clickList, FrameLayout.LayoutParams layoutParams) {
        // 保存 viewForRegister 到 adViews SparseArray
        loadListener.adLoader.adViews.put(loadListener.adParam.getId(), viewGroup);

        // clickList 同时作为可点击视图和创意视图注册
        feedAd.registerViewForInteraction(viewGroup, clickList, clickList, new FeedInteractionListener(this));
    }
}
