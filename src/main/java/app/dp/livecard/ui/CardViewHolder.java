/*
 * Keeps one View in a public field set by the constructor.
 */
package app.dp.livecard.ui;

import android.view.View;

public class CardViewHolder {
    public View view;

    public CardViewHolder(View view) {
        this.view = view;
    }
}
