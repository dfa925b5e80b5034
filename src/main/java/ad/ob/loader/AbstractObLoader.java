/*
 * Base for the loaders in this package: it gets a TTObNative from the SDK manager when
 * constructed, and lets AdLoader's load run only once that object exists.
 */
package ad.ob.loader;

import com.ttshell.sdk.api.TTObNative;
import com.ttshell.sdk.api.config.TTObSdk;

import app.ad.widget.card.AdLoader;
import app.ad.widget.card.TabBinding;
import app.ad.widget.card.TabConfig;
import app.common.AppContextHolder;
import app.common.Logger2;

public abstract class AbstractObLoader extends AdLoader {
    public TTObNative ttAdNative;


    public AbstractObLoader(TabConfig instance) {
        super(instance);
        ttAdNative = TTObSdk.getAdManager().createObNative(AppContextHolder.context);
    }


    @Override
    public void load() {
        // A null native object is logged as a debug line, and AdLoader's load is then not called
        // at all.
        if (ttAdNative == null) {
            Logger2.logDebug("AdLog-ObLoaderAbs", "ob ad load error: ttAdNative = null", null);
        } else {
            super.load();
        }
    }

    @Override
    public void onLoaded(TabBinding binding, LoadCallback callback) {

    }


}
