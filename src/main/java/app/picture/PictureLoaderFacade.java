/*
 * Hands image requests to the shared PictureLoader, adapting each Callback2 into the Listener type
 * the loader expects.
 */
package app.picture;

import android.content.Context;
import android.graphics.Bitmap;

import app.singleton.BaseSingleton;

public class PictureLoaderFacade extends BaseSingleton {

    public interface Callback2 {
        void onSuccess(String url, Bitmap bitmap);

        void onError(String url, String error);
    }

    /** The callback under the name the ad adapters use. */
    public interface BitmapLoadCallback extends Callback2 {
    }

    public static PictureLoaderFacade getShared() {
        return (PictureLoaderFacade) BaseSingleton.getInstance(PictureLoaderFacade.class);
    }

    /**
     * Each call wraps callback in a new CallbackAdapter, which keeps default identity equality, so
     * passing the same callback twice for one url registers and notifies it twice.
     */
    public void loadBitmap(Context context, String bitmapUrl, Callback2 callback) {
        PictureLoader loader = PictureLoader.getShared();
        loader.downloadBitmap(context, bitmapUrl, new CallbackAdapter(callback));
    }
}
