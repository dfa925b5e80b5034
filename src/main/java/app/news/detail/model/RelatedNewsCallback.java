/*
 * Payload that receives the related article list, once when loaded and again when updated.
 */
package app.news.detail.model;

import java.util.List;

import app.net.holder.Payload;

public interface RelatedNewsCallback extends Payload {
    void onRelatedNewsLoaded(List articles);
    void onRelatedNewsUpdated(List articles);
}
