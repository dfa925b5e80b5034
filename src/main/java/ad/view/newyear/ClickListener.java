/*
 * Click listener whose onClick is empty, so clicks trigger nothing.
 */
package ad.view.newyear;

import android.view.View;

public class ClickListener implements View.OnClickListener {
    public ClickListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
