package app.sdk.core.internal.net.callback;

import app.sdk.core.internal.net.event.EventRequest;
import app.sdk.core.internal.net.event.EventResponse;
import app.video.core.MeasureHolder;

public interface EventListener {
    String getHeader(String name);

    void onStart(EventRequest request, EventResponse response);

    void onFailure(EventRequest request, Throwable error);

    /**
     * Builds another listener bound to the given MeasureHolder.
     */
    EventListener createListener(MeasureHolder measureHolder);
}
