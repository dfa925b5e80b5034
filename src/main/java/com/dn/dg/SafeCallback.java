package com.dn.dg;

import com.dn.dg.data.SafeCtrParams;

/** The app's receiver of the safe-control result; handed in at SafeSDK.init. */
public interface SafeCallback {
    void onResult(SafeCtrParams params);
}
