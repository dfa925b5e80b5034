package app.draw.guide;

import android.view.View;

/** A click on a draw page's action view: copies what the action names. */
public abstract class ActionBase implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        copySelectedText();
    }

    public void copySelectedText() {
    }
}
