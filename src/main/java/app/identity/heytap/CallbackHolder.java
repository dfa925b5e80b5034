package app.identity.heytap;

import marker.ReportMarker;

/**
 * Holds the callback that CallbackRunner and ErrorNotifier reach; null until one is set.
 */
public class CallbackHolder {
    public ReportMarker marker;
}
