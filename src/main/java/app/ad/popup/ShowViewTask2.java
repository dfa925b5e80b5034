/*
 * Runnable that makes the view given at construction VISIBLE when run; it must run on the thread
 * that owns the view.
 */
package app.ad.popup;

import android.view.View;

import com.vimedia.core.kinetic.ui.CustomFitViewTextView;

public class ShowViewTask2 implements Runnable {

    public final CustomFitViewTextView view;

    public ShowViewTask2(CustomFitViewTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setVisibility(View.VISIBLE);
    }
}
