/*
 * Lets a PictureLoaderFacade.Callback2 be registered wherever PictureLoader expects a Listener,
 * passing onSuccess and onError through with unchanged arguments.
 */
package app.picture;

import android.graphics.Bitmap;

public class CallbackAdapter implements PictureLoader.Listener {

    public final PictureLoaderFacade.Callback2 callback;

    public CallbackAdapter(PictureLoaderFacade.Callback2 callback) {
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
