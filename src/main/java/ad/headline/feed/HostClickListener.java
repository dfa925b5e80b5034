/*
 * Click handler that calls closeAd on the HeadlineSplashAd, passing the host's adShown value as
 * read at the moment of the click.
 */
package ad.headline.feed;

import android.view.View;

public class HostClickListener implements View.OnClickListener {
    public final HeadlineSplashAd host;

    @Override
    public void onClick(View param1View) {
        this.host.closeAd(this.host.adShown);
    }

    public HostClickListener(HeadlineSplashAd paramHeadlineSplashAd) {
        this.host = paramHeadlineSplashAd;
    }
}
