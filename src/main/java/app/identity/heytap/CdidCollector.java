/*
 * Reads the cdid from the holder's SharedPreferences through CdidProvider, logs how long that
 * lookup took, and writes it under "cdid" in the given JSON object. A null or empty result leaves
 * the object untouched and returns false.
 */
package app.identity.heytap;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class CdidCollector extends JsonCollector {
    public final DeviceInfoSource holder;

    @Override
    public boolean collect(JSONObject json) throws JSONException {
        SharedPreferences prefs = this.holder.prefs;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        String cdid = CdidProvider.INSTANCE.getCdid(prefs);
        Log.d("TrackerDr", OaidFactory.TAG + "getCdid takes " + (SystemClock.elapsedRealtime() - elapsedRealtime) + " ms", null);
        if (TextUtils.isEmpty(cdid)) {
            return false;
        }
        json.put("cdid", cdid);
        return true;
    }

    public CdidCollector(DeviceInfoSource deviceHolder) {
        // Sets required to true and optional to false, with skipped left false.
        super(true, false);
        this.holder = deviceHolder;
    }
}
