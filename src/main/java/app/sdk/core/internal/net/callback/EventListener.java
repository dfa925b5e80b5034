package app.sdk.core.internal.net.callback;

import app.manager.Manager;
import app.sdk.component.network.tnc.model.NetRequest;
import app.sdk.component.network.tnc.model.NetResponse;
import app.video.core.MeasureHolder;

/** A TNC manager: rewrites URLs and hears how requests ended; ManagerRegistry keeps it by id. */
public interface EventListener extends Manager {
    String getHeader(String name);

    void onStart(NetRequest request, NetResponse response);

    void onFailure(NetRequest request, Throwable error);

    /**
     * Builds another listener bound to the given MeasureHolder.
     */
    EventListener createListener(MeasureHolder measureHolder);
}
