/*
 * Implements ToastApi with no effect: every setter returns this so chained calls still run, and
 * show() displays nothing.
 */
package app.toast.queue;

import android.view.View;

public class NoOpToast implements ToastApi {

    @Override
    public ToastApi setGravity(int gravity, int xOffset, int yOffset) {
        return this;
    }

    @Override
    public ToastApi setText(int id, String text) {
        return this;
    }

    @Override
    public ToastApi setDuration(int duration) {
        return this;
    }

    @Override
    public ToastApi setView(View view) {
        return this;
    }

    @Override
    public void show() {
    }
}
