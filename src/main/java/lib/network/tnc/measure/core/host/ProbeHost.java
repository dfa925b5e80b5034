/*
 * Contract for a probe host that supplies a view, takes a callback and two strings, and reports
 * readiness.
 */
package lib.network.tnc.measure.core.host;

import android.view.View;

public interface ProbeHost {

    public interface Callback2 {
    }

    void setCallback(Callback2 callback);

    View getView();

    void setHost(String str);

    void setProbeD(String str);

    boolean isReady();
}
