/*
 * Bundles a news request with its listener, copying the request's image URL when given and
 * tracking an in-flight loading flag.
 */
package app.net.callback;

import app.news.detail.model.NewsInfo;

public class RequestHolder {

    public interface Listener {
    }

    public NewsInfo request;
    public Listener listener;
    public String url;
    public boolean loading = false;

    public RequestHolder(NewsInfo request, Listener listener) {
        this.request = request;
        this.listener = listener;
        if (request != null) {
            url = request.imageUrl;
        }
    }
}
