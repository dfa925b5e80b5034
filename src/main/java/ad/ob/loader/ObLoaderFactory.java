/*
 * Maps a numeric version to a loader subclass for the given TabConfig: 1 gives draw feed, 2 native
 * express, 3 feed and 5 reward video.
 */
package ad.ob.loader;

import com.bytedance.sdk.dp.IDPAdListener;

import app.ad.widget.card.AdLoader;
import app.ad.widget.card.LoaderFactory;
import app.ad.widget.card.TabConfig;

public class ObLoaderFactory implements LoaderFactory {
    @Override
    public AdLoader createLoader(boolean preload, int version, TabConfig instance, IDPAdListener listener) {

        if (version == 1) {
            return new ExpressDrawFeedLoader(instance);
        }else if(version==2){
            return new NativeExpressLoader(instance);
        }else if(version==3){
            return new FeedLoader(instance);
        }else if(version==5){
            return new RewardVideoLoader(instance);
        }
        // Any other version, including 4, yields null. Preload and the listener take no part in
        // the choice.
        return null;
    }
}
