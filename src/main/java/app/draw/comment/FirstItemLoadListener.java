/*
 * Stores the first AdCard of a load result as the holder's adObject and rebinds the ad view; a
 * released holder, an empty list or any load error changes nothing.
 */
package app.draw.comment;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdLoader;

import java.util.List;

public class FirstItemLoadListener implements AdLoader.LoadCallback {

    public final DrawAdHolder owner;

    public FirstItemLoadListener(DrawAdHolder holder) {
        this.owner = holder;
    }

    @Override
    public void onResult(List<AdCard> data) {

        if (owner.released) return;

        // 无数据
        if (data.isEmpty()) return;

        // 更新数据
        owner.adObject = data.get(0);
        // 重新布局
        owner.bindAdView();
    }

    @Override
    public void onError(int code, String message) {

    }
}
