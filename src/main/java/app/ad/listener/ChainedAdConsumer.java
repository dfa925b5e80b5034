package app.ad.listener;

import java.util.Iterator;

import app.ad.model.AdResult;
import app.ad.model.slot.AdRequest;
import app.data.resource.ResultCallback;

public final class ChainedAdConsumer implements ResultCallback {
    public final ResultCallback delegate;

    public ChainedAdConsumer(ResultCallback resultCallback) {
        this.delegate = resultCallback;
    }

    @Override
    public final void accept(Object obj) {
        AdResult<AdRequest> adResult = (AdResult) obj;
        this.delegate.accept(adResult);
        Iterator<ResultCallback<AdResult<AdRequest>>> it = AdInstance.holder.get().filters.iterator();
        while (it.hasNext()) {
            it.next().accept(adResult);
        }
    }
}
