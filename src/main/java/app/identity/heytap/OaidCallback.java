package app.identity.heytap;

import marker.ReportMarker;

/**
 * Told when an id result is ready (dispatch) or when fetching it failed with a code.
 */
public interface OaidCallback extends ReportMarker {
    void dispatch();

    void notifyError(int code);
}
