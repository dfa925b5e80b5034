// Stand-in for the vimedia mediation SDK's "yuans" (model) native view (ad service, not served by Maven Central): the ad's texts in a plain frame.
package com.vimedia.ad.nat;

import android.content.Context;
import android.widget.FrameLayout;

import ad.manager.nativead.AdViewHost;
import ad.view.newyear.NativeMsgData;

public class NativeYuansView extends NativeMsgView {
    public NativeYuansView(Context context) {
        this(context, null);
    }

    public NativeYuansView(Context context, NativeMsgData data) {
        super(context, data, 3, null);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /** Shows the data; with a host, the view goes to the host's place for this position. */
    public void showData(NativeMsgData data, AdViewHost host) {
        showData(data, data == null ? null : data.mADParam, null);
        if (host != null && data != null && data.mADParam != null) {
            host.addADView(this, data.mADParam.getPositionName());
        }
    }
}
