/*
 * Takes ad load results and gives the owning holder the first loaded AdCard, then asks it to
 * refresh; failures are ignored.
 */
package app.dp.news.item;

import java.util.List;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdLoader;

public class FirstItemCallback implements AdLoader.LoadCallback {
    public final NewsAdMixHolder owner;

    public FirstItemCallback(NewsAdMixHolder dataBinding) {
        this.owner = dataBinding;
    }
    @Override
    public void onFailed(int code, String msg) {

    }
    @Override
    public void onItemsLoaded(List<AdCard> controllers) {
        // An empty list leaves the holder's current ad as it was.
        if (!controllers.isEmpty()) {
            // 只填充第一个广告，其余忽略
            AdCard first = controllers.get(0);
            owner.adController = first;
            owner.refreshAd();
        }
    }

}
