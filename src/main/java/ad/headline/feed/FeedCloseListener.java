/*
 * Close callback for an ADParam that destroys the held feed ad once the ad is closed; a null ad is
 * skipped.
 */
package ad.headline.feed;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.vimedia.ad.common.ADParam;

public class FeedCloseListener implements ADParam.oo0O0o0O {

    public final TTFeedAd feedAd;

    public FeedCloseListener(TTFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    @Override
    public void onClose() {
        TTFeedAd ttFeedAd = feedAd;
        if(ttFeedAd != null){
            ttFeedAd.destroy();
        }
    }
}
