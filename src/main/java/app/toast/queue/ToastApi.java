/*
 * A fluent toast contract: setters return the toast for chaining, and show() presents it as each
 * implementation decides.
 */
package app.toast.queue;

import android.view.View;

public interface ToastApi {

    ToastApi setGravity(int gravity, int xOffset, int yOffset);

    ToastApi setText(int id, String text);

    ToastApi setView(View view);

    ToastApi setDuration(int duration);

    void show();
}
