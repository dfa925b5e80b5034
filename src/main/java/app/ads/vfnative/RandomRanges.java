package app.ads.vfnative;

import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;

import app.ad.widget.card.AdLoader;
import app.ad.widget.card.TabConfig;
import app.common.AppContextHolder;

/**
 * Base of the "vf" network's express loaders: holds the network handle, made when the loader is.
 */
public abstract class RandomRanges extends AdLoader {

    public TTVfNative vfNative;

    public RandomRanges(TabConfig instance) {
        super(instance);
        initSdk();
    }

    public final void initSdk() {
        if (vfNative == null) {
            vfNative = TTVfSdk.getVfManager().createVfNative(AppContextHolder.context);
        }
    }

    @Override
    public void loadAd() {
        loadAll();
    }

    public abstract void loadAll();
}
