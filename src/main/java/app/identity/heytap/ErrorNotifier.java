/*
 * Runnable that passes a stored error code to the holder's marker, cast to OaidCallback, and does
 * nothing when that marker is null.
 */
package app.identity.heytap;

import marker.ReportMarker;

public class ErrorNotifier implements Runnable{
    public final CallbackHolder owner;
    public final int code;

    public ErrorNotifier(CallbackHolder owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        ReportMarker marker = owner.marker;
        if (marker != null) {
            int code = this.code;
            ((OaidCallback) marker).notifyError(code);
        }
    }
}
