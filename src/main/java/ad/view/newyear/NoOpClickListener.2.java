/*
 * Click listener that ignores every click; onClick has an empty body.
 */
package ad.view.newyear;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
