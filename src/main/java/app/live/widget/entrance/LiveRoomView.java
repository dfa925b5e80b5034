/*
 * Handle to a created entrance that has a title, can be shown or hidden, and exposes its View.
 */
package app.live.widget.entrance;

import android.view.View;

public interface LiveRoomView {

    void setTitle(String title);

    View getView();

    void show();

    void hide();
}
