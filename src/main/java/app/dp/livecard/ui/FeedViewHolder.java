/*
 * Keeps a single View reference, assigned by the constructor and left public.
 */
package app.dp.livecard.ui;

import android.view.View;

public class FeedViewHolder {
    public View view;

    public FeedViewHolder(View view) {
        this.view = view;
    }
}
