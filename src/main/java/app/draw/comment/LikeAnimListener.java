/*
 * Implements DPLikeAnimLayout.oO0OOOo0 while only storing the SeekBarController and View it is
 * built with; it declares no methods of its own.
 */
package app.draw.comment;

import android.view.View;

import com.bytedance.sdk.dp.core.view.like.DPLikeAnimLayout;

public class LikeAnimListener implements DPLikeAnimLayout.oO0OOOo0 {

    public final SeekBarController owner;

    public final View view;

    public LikeAnimListener(SeekBarController holder, View view) {
        this.owner = holder;
        this.view = view;
    }
}
