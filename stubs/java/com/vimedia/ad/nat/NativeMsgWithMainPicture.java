// Stand-in for the vimedia mediation SDK's message view with a main picture (ad service, not served by Maven Central).
package com.vimedia.ad.nat;

import android.content.Context;

public class NativeMsgWithMainPicture extends NativeMsgView {
    public NativeMsgWithMainPicture(Context context) {
        super(context, null, 2, null);
    }
}
