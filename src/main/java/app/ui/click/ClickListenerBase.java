/*
 * Click listener whose onClick does nothing, giving subclasses a base to override.
 */
package app.ui.click;

import android.view.View;

public class ClickListenerBase implements View.OnClickListener{

    @Override
    public void onClick(View v) {
    }
}
