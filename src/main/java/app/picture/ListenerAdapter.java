/*
 * Wraps a PictureLoaderFacade.Callback2 as a PictureLoader.Listener, forwarding each onSuccess and
 * onError call with the same url, bitmap and error arguments.
 */
package app.picture;

import android.graphics.Bitmap;

public class ListenerAdapter implements PictureLoader.Listener {

    public final PictureLoaderFacade.Callback2 callback;

    public ListenerAdapter(PictureLoaderFacade.Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String url, Bitmap bitmap) {
        callback.onSuccess(url, bitmap);
    }

    @Override
    public void onError(String url, String error) {
        callback.onError(url, error);
    }
}
