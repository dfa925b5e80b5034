/*
 * Fans each ad result out to a primary callback first, then to every filter in a shared registry's
 * list, in list order.
 */
package app.ad.listener;

import java.util.Iterator;

import app.ad.model.AdResult;
import app.ad.model.slot.AdRequest;
import app.data.resource.ResultCallback;

public final class ChainedAdConsumer implements ResultCallback<AdResult<AdRequest>> {
    public final ResultCallback<AdResult<AdRequest>> delegate;

    public ChainedAdConsumer(ResultCallback<AdResult<AdRequest>> resultCallback) {
        this.delegate = resultCallback;
    }

    @Override
    public final void accept(AdResult<AdRequest> adResult) {
        this.delegate.accept(adResult);
        // The registry is read again on each call. An exception from the delegate keeps every
        // filter from running.
        Iterator<ResultCallback<AdResult<AdRequest>>> it = Registry2.holder.INSTANCE.get().filters.iterator();
        while (it.hasNext()) {
            it.next().accept(adResult);
        }
    }
}
