/*
 * Click handler that asks the ExpressAdController to close the container for the ADParam it was
 * built with; both fields are fixed at construction.
 */
package ad.headline.feed;

import android.view.View;

import com.vimedia.ad.common.ADParam;

public class ExpressClickListener implements View.OnClickListener {


    public final ADParam adParam;
    public final ExpressAdController host;

    @Override
    public void onClick(View param1View) {
        this.host.closeContainer(this.adParam);
    }

    public ExpressClickListener(ExpressAdController host, ADParam adParam) {
        this.host = host;
        this.adParam = adParam;
    }
}
