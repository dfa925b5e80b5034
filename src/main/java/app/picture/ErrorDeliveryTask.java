/*
 * Reports an error message to every listener registered for a url in the loader's listenerCache.
 * It then clears the set and drops the url key, so the url is no longer treated as in flight.
 */
package app.picture;

import java.util.Set;

public class ErrorDeliveryTask implements Runnable {

    public final PictureLoader loader;
    public final String url;
    public final String message;

    public ErrorDeliveryTask(PictureLoader loader, String url, String message) {
        this.loader = loader;
        this.url = url;
        this.message = message;
    }

    @Override
    public void run() {
        Set<PictureLoader.Listener> listenerSet = this.loader.listenerCache.get(this.url);
        if (listenerSet != null && listenerSet.size() > 0) {
            for (PictureLoader.Listener listener : listenerSet) {
                listener.onError(this.url, this.message);
            }
            listenerSet.clear();
        }
        loader.listenerCache.remove(this.url);
    }
}
