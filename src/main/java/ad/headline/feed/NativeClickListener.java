/*
 * Click handler that closes the splash through SplashAdHolder.closeSplash, passing the holder's
 * showing flag as read at click time.
 */
package ad.headline.feed;

import android.view.View;

public class NativeClickListener implements View.OnClickListener {

    public final SplashAdHolder owner;


    public NativeClickListener(SplashAdHolder owner){
        this.owner=owner;
    }

    @Override
    public void onClick(View view) {
        SplashAdHolder.closeSplash(owner, owner.showing);
    }
}
