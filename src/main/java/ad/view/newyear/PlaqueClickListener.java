package ad.view.newyear;

import android.view.View;

/**
 * Set on the plaque scrim so taps outside the dialog stop there.
 */
public class PlaqueClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Does nothing; only makes the view consume clicks.
    }
}
