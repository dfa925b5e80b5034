// Stand-in for the vimedia tracking SDK's ad-attribution agent (tracking service, not rebuilt): report data is only logged.
package com.vimedia.track.headline;

import android.util.Log;

public class HeadLineAgent {
    public final String TAG = "HeadLineAgent";

    public void onReportData(String data) {
        Log.i(TAG, "report data: " + data);
    }
}
