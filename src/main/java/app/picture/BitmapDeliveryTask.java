/*
 * Hands a downloaded bitmap to every listener waiting on a url in the loader's listenerCache. It
 * then clears that set and removes the url key, so later requests for the url no longer join this
 * download.
 */
package app.picture;

import android.graphics.Bitmap;

import java.util.Set;

public class BitmapDeliveryTask implements Runnable{
    public final PictureLoader loader;
    public final String url;
    public final Bitmap bitmap;

    public BitmapDeliveryTask(PictureLoader loader, String url, Bitmap bitmap) {
        this.loader = loader;
        this.url = url;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        Set<PictureLoader.Listener> listenerSet = this.loader.listenerCache.get(this.url);
        if (listenerSet != null && listenerSet.size() > 0) {
            int idx = 0;
            for (PictureLoader.Listener listener : listenerSet) {
                // Only the first listener gets bitmap itself; each later one gets the result of
                // Bitmap.createBitmap(bitmap).
                if (idx > 0) {
                    Bitmap copy = Bitmap.createBitmap(bitmap);
                    listener.onSuccess(this.url, copy);
                } else {
                    listener.onSuccess(this.url, bitmap);
                }
                idx++;
            }
            listenerSet.clear();
        }
        loader.listenerCache.remove(this.url);
    }
}
