/*
 * Requests feed items using an image size rather than an express view size, takes the code id from
 * the tab config's name and asks for three items per request. Index and flags give the width and
 * height unless both are zero, in which case 375 by 211 is used.
 */
package ad.ob.loader;

import com.ttshell.sdk.api.TTFeedOb;
import com.ttshell.sdk.api.TTObNative;
import com.ttshell.sdk.api.model.TTObSlot;

import java.util.List;

import app.ad.widget.card.TabConfig;
import app.common.Logger2;

public class FeedLoader extends AbstractObLoader {

    public FeedLoader(TabConfig instance) {
        super(instance);
    }

    @Override
    public void loadAd() {
        int width;
        int height;
        // no configured size: fall back to a fixed image size
        if (instance.index == 0 && instance.flags == 0) {
            width =375;
            height = 211;
        } else {
            // One nonzero value is enough to skip the fallback: index 0 with flags 200 yields a 0
            // by 200 image size.
            width = instance.index;
            height = instance.flags;
        }
        TTObSlot adSloti = new TTObSlot.Builder()
                .setCodeId(instance.name)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .setObCount(3)
                .build();

        ttAdNative.loadFeedOb(adSloti, new TTObNative.FeedObListener() {

            @Override
            public void onError(int i, String s) {
                Logger2.logDebug("AdLog-FeedLoader", "onError2 :  " + s, null);

            }

            @Override
            public void onFeedObLoad(List<TTFeedOb> list) {
                if(list!=null){
                    Logger2.logDebug("AdLog-FeedLoader", "onFeedObLoad :  " + list.size(), null);
                }
            }
        });
    }


}
