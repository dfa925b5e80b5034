package ad.manager.nativead;

import android.app.Activity;
import android.view.View;

/**
 * Lets ad code get the host Activity and add an ad view under a position string.
 */
public interface AdViewHost {
    Activity getActivity();
    void addADView(View view, String pos);
}
