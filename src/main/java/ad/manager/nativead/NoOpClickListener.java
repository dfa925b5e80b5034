/*
 * Click listener that consumes taps without acting, used by splash layers.
 */
package ad.manager.nativead;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // do nothing
    }

}
